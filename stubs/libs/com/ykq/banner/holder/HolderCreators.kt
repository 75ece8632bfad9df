// Stand-in for the private banner library: lets Kotlin write HolderCreator { ... } for the all-default interface.
package com.ykq.banner.holder

fun <VH : BannerViewHolder<*>> HolderCreator(factory: () -> VH): HolderCreator<VH> = object : HolderCreator<VH> {
    override fun create(): VH = factory()
}

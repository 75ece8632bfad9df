// Stand-in for the private banner library's holder factory, written for this app.
// Callers override one of the three spellings; each default leads to the next, so the banner can call create().
package com.ykq.banner.holder;

public interface HolderCreator<VH extends BannerViewHolder<?>> {
    default VH create() {
        return createHolder();
    }

    default VH createHolder() {
        return createViewHolder();
    }

    default VH createViewHolder() {
        return create();
    }
}

// Stand-in for the private banner library's untyped page holder, written for this app.
package com.ykq.banner.holder;

public interface BannerHolder extends BannerViewHolder<Object> {
}

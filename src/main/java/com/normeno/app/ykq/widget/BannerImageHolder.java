package com.normeno.app.ykq.widget;

import com.ykq.banner.holder.ImageHolder;

/** A banner page that shows the image at its URL. */
public class BannerImageHolder extends ImageHolder {
}

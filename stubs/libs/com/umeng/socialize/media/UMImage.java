// Stand-in for the share SDK's UMImage (Umeng share, not served): an image given as URL, bitmap or resource id.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {
    private final Object source;

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        source = bitmap;
    }

    public UMImage(Context context, int resourceId) {
        source = resourceId;
    }
}

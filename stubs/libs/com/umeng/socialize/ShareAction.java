// Stand-in for the share SDK's ShareAction (Umeng share, not served). No share service can be had here:
// share() and open() report onStart, then onError through the callback.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ignored here; the library puts the text into the share.
     */
    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        // Keeps only the first platform; the library lists them all in its share board.
        platform = platforms.length == 0 ? null : platforms[0];
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback == null) return;
        callback.onStart(platform);
        callback.onError(platform, new IllegalStateException(UMShareAPI.get(activity).isInstall(activity, platform)
                ? "share service unavailable: " + platform : platform + " not installed"));
    }

    public void open() {
        share();
    }
}

// Stand-in for the share SDK's SHARE_MEDIA (Umeng share, not served): the platforms the app names.
package com.umeng.socialize.bean;

/**
 * The library enum has many more platforms, such as QQ.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}

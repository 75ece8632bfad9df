/*
 * Sends WeChat shares of images, web pages, plain text and mini program cards through the Umeng
 * share SDK. Every public method builds an SDK media object and maps the app's SocialMedia value
 * to an SDK platform. It then starts a ShareAction with a listener from getPlatformCallback, which
 * passes SDK events on to the caller's optional ShareCallback as platform name strings. The mini
 * program methods can first switch on the SDK's global preview setting. All state lives in the
 * companion object: a platform lookup table filled once when the class loads.
 */
package com.normeno.app.ykq.utils

import android.app.Activity
import android.app.ProgressDialog
import android.graphics.Bitmap
import android.text.TextUtils
import com.umeng.socialize.Config
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import com.normeno.lib.utils.MessageUtils

/**
 * 微信好友分享（图片、网页、文字）
 */
class ShareHelper {
    companion object {

        /**
         * Filled once by the init block with exactly two entries. Looking up any other key,
         * including null, gives null.
         */
        private var PLATFORM_MAPPING = hashMapOf<SocialMedia, SHARE_MEDIA>()

        init {
            PLATFORM_MAPPING.put(SocialMedia.PLATFORM_WECHAT, SHARE_MEDIA.WEIXIN)
            PLATFORM_MAPPING.put(SocialMedia.PLATFORM_WECHAT_CIRCLE, SHARE_MEDIA.WEIXIN_CIRCLE)
        }


        /**
         * A missing mapping is not checked here. The null result goes straight into setPlatform or
         * setDisplayList.
         */
        private fun platformNameMapping(media: SocialMedia?): SHARE_MEDIA? {
            return PLATFORM_MAPPING[media]
        }


        /**
         * Wraps the optional caller callback in an SDK listener and turns the SHARE_MEDIA value
         * into its enum name: WEIXIN_CIRCLE becomes "WEIXIN_CIRCLE". With a null callback, all
         * events are dropped except the not-installed toast.
         */
        private fun getPlatformCallback(activity: Activity, callback: ShareCallback?): UMShareListener {
            return object : UMShareListener {
                override fun onResult(media: SHARE_MEDIA?) {
                    callback?.onCompleted(media?.name)
                }

                override fun onCancel(media: SHARE_MEDIA?) {
                    callback?.onCancel(media?.name)
                }

                override fun onError(media: SHARE_MEDIA?, t: Throwable?) {
                    // When the target client is not installed, the user sees a toast naming the
                    // platform and the caller's onError is skipped. Otherwise the throwable's
                    // message, possibly null, is passed on.
                    if (!UMShareAPI.get(activity).isInstall(activity, media))
                        MessageUtils.show("没有安装" + media + "客户端")
                    else callback?.onError(media?.name, t?.message)
                }

                override fun onStart(media: SHARE_MEDIA?) {
                    callback?.onStart(media?.name)
                }
            }
        }

        /**
         * 分享图片
         */
        fun shareImage(activity: Activity, platformName: SocialMedia, imgUrl: Bitmap?, thumbImgUrl: Bitmap?, callback: ShareCallback?) {
            // Both bitmaps are required. If either is null, the user sees a toast and nothing is
            // shared, so the callback receives no events at all.
            if (imgUrl == null || thumbImgUrl == null) {
                MessageUtils.show("分享的图片没有找到，请重试！")
                return
            }
            val shareBitmap = UMImage(activity, imgUrl)
            shareBitmap.setThumb(UMImage(activity, thumbImgUrl))
            // Shares directly to the mapped platform without showing a chooser.
            ShareAction(activity).withMedia(shareBitmap).setPlatform(platformNameMapping(platformName)).setCallback(
                    getPlatformCallback(activity, callback)).share()
        }

        /**
         * 分享网页
         */
        fun shareWebPage(activity: Activity, platformName: SocialMedia, outline: String, targetUrl: String,
                         title: String? = "", cover: String, callback: ShareCallback?) {
            val web = UMWeb(targetUrl)
            web.title = title
            // A null or empty cover leaves the web card without a thumbnail. Any other string goes
            // to UMImage as is.
            if (!TextUtils.isEmpty(cover))
                web.setThumb(UMImage(activity, cover))
            web.description = outline
            ShareAction(activity).withMedia(web).setPlatform(platformNameMapping(platformName)).setCallback(
                    getPlatformCallback(activity, callback)).share()
        }

        /**
         * 分享文字
         */
        fun shareText(activity: Activity, platformName: SocialMedia, text: String?, callback: ShareCallback?) {
            // Sends the text alone with no media attached, and the text may be null.
            ShareAction(activity).withText(text).setPlatform(platformNameMapping(platformName)).setCallback(
                    getPlatformCallback(activity, callback)).share()
        }


        /**
         * 分享网页
         */
        fun Share(activity: Activity, name: String, outline: String, targetUrl: String,
                  cover: String, platformName: SocialMedia, callback: ShareCallback?): ProgressDialog {
            // An empty or null outline falls back to a fixed app text, which becomes both the
            // shared text and the card description.
            val content = if (!TextUtils.isEmpty(outline)) outline else "示例应用"
            val web = UMWeb(targetUrl)
            web.title = name
            if (!TextUtils.isEmpty(cover))
                web.setThumb(UMImage(activity, cover))
            web.description = content
            // The dialog is only constructed and returned here, and this method never shows it.
            val pb = ProgressDialog(activity)

            // Unlike the other methods, this one limits the SDK's share panel to the mapped
            // platform and opens it, instead of calling share() for a direct share.
            ShareAction(activity).withText(content).withMedia(web).setDisplayList(platformNameMapping(platformName))
                    .setCallback(getPlatformCallback(activity, callback)).open()
            return pb
        }


        //分享小程序跳转
        fun shareApplet(activity: Activity, platformName: SocialMedia?, url: String?, title: String?, description: String?, path: String?,
                        preView: Boolean, callback: ShareCallback?) {
            // Preview mode is a global SDK setting. Nothing in this file turns it off, so it stays
            // on for later mini program shares.
            if (preView) {
                Config.setMiniPreView();
            }
            // The card's cover image is built from the url string argument, not from this fixed
            // address.
            val min = UMMin("http://www.shop.example")
            min.setThumb(UMImage(activity, url)) //小程序消息封面图片

            min.setTitle(title) //小程序消息title
            min.setDescription(description) //小程序消息描述
            min.setPath(path)  //小程序页面路径
            //小程序原始id,在微信平台查询
            min.setUserName("YOUR_MINI_PROGRAM_ID")

            ShareAction(activity).withMedia(min).setPlatform(
                    platformNameMapping(platformName)).setCallback(getPlatformCallback(activity, callback)).share()
        }

        /**
         * Which overload runs depends on the url type: a String cover goes to shareApplet and an
         * Int cover goes to shareDoctorApplet.
         */
        fun share(activity: Activity, platformName: SocialMedia?, url: String?, title: String?, description: String?, path: String?,
                  preView: Boolean, callback: ShareCallback?) =
                shareApplet(activity, platformName, url, title, description, path, preView, callback)

        fun share(activity: Activity, platformName: SocialMedia?, url: Int?, title: String?, description: String?, path: String?,
                  preView: Boolean, callback: ShareCallback?) =
                shareDoctorApplet(activity, platformName, url, title, description, path, preView, callback)

        /**
         * Same arguments and behaviour as the String overload of share.
         */
        fun shareMiniProgram(activity: Activity, platformName: SocialMedia?, url: String?, title: String?, description: String?, path: String?,
                             preView: Boolean, callback: ShareCallback?) =
                shareApplet(activity, platformName, url, title, description, path, preView, callback)

        //分享小程序跳转
        fun shareBitmapApplet(activity: Activity, platformName: SocialMedia?, imgUrl: Bitmap?, title: String?, description: String?, path: String?,
                              preView: Boolean, callback: ShareCallback?) {
            // Same steps as shareApplet, except the cover image comes from a Bitmap.
            if (preView) {
                Config.setMiniPreView();
            }
            val min = UMMin("http://www.shop.example")
            min.setThumb(UMImage(activity, imgUrl)) //小程序消息封面图片

            min.setTitle(title) //小程序消息title
            min.setDescription(description) //小程序消息描述
            min.setPath(path)  //小程序页面路径
            //小程序原始id,在微信平台查询
            min.setUserName("YOUR_MINI_PROGRAM_ID")

            ShareAction(activity).withMedia(min).setPlatform(
                    platformNameMapping(platformName)).setCallback(getPlatformCallback(activity, callback)).share()
        }


        //分享小程序跳转
        fun shareDoctorApplet(activity: Activity, platformName: SocialMedia?, url: Int?, title: String?, description: String?, path: String?,
                              preView: Boolean, callback: ShareCallback?) {
            if (preView) {
                Config.setMiniPreView();
            }
            val min = UMMin("http://www.shop.example")
            // The Int cover is force-unwrapped, so a null url throws NullPointerException before
            // anything is shared or any callback fires.
            min.setThumb(UMImage(activity, url!!)) //小程序消息封面图片

            min.setTitle(title) //小程序消息title
            min.setDescription(description) //小程序消息描述
            min.setPath(path)  //小程序页面路径
            //小程序原始id,在微信平台查询
            min.setUserName("YOUR_MINI_PROGRAM_ID")

            ShareAction(activity).withMedia(min).setPlatform(
                    platformNameMapping(platformName)).setCallback(getPlatformCallback(activity, callback)).share()
        }

    }

    /**
     * 分享回调
     */
    interface ShareCallback {
        /**
         * In every method the platform argument is the SDK enum name, or null if the SDK reports
         * no platform.
         */
        fun onStart(platform: String?)


        /**
         * Called from the SDK's onResult event.
         */
        fun onCompleted(platform: String?)


        fun onCancel(platform: String?)



        /**
         * Not called when the failure comes from a missing client app. In that case only the toast
         * appears.
         */
        fun onError(platform: String?, errMsg: String?)
    }

    /**
     * Each value has an entry in PLATFORM_MAPPING. Any value added here needs a matching entry, or
     * the SDK receives a null platform.
     */
    enum class SocialMedia {
        PLATFORM_WECHAT, PLATFORM_WECHAT_CIRCLE
    }

}

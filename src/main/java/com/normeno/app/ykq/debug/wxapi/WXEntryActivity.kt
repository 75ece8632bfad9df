/*
 * Handles WeChat SDK responses: each goes first to the inherited Umeng handling, then a
 * mini-program launch response has its returned extra message read.
 */
package com.normeno.app.ykq.debug.wxapi

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.umeng.socialize.weixin.view.WXCallbackActivity

/**
 * 微信回调的Activity
 */
class WXEntryActivity : WXCallbackActivity(), IWXAPIEventHandler {
    override fun onResp(resp: BaseResp?) {
        super.onResp(resp)
        if (resp != null) {
            when (resp.type) {
                ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM//小程序回调
                -> {
                    // The cast relies on the type matched above; other types fall to the empty
                    // branch.
                    val launchMiniProResp = resp as WXLaunchMiniProgram.Resp
                    val extraData = launchMiniProResp.extMsg
                }
                else -> {
                }
            }
        }
    }
}

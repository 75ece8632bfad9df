// Stand-in for the share SDK's WXCallbackActivity (Umeng share, not served): hands the intent that WeChat
// starts it with to the WeChat SDK and closes once it is handled.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Unlike Umeng's activity, the response reaches no share callback here; it only closes.
        finish();
    }
}

/*
 * Simulates WeChat answering a mini-program launch. The response is written into a bundle and sent
 * with the SDK's MMessageActV2 to the package's .wxapi.WXEntryActivity name. The started intent is
 * then resolved and used to build the entry. The test checks two things: that this name resolves
 * to an alias targeting the debug WXEntryActivity class, and that the entry is finishing right
 * after setup.
 */
package com.normeno.app.ykq.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.normeno.app.ykq.debug.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat answers a mini-program launch at <application id>.wxapi.WXEntryActivity; the entry handles it and closes. */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {
    @Test
    public void theMiniProgramAnswerReachesTheEntryWhichCloses() {
        Application app = RuntimeEnvironment.getApplication();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "{\"page\":\"home\"}";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXEntryActivity";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, args);
        Intent fromWeChat = shadowOf(app).getNextStartedActivity();

        // targetActivity is filled only when the resolved component is an activity-alias, so this
        // proves that the package-relative name is an alias for the debug class.
        assertEquals(WXEntryActivity.class.getName(),
                app.getPackageManager().resolveActivity(fromWeChat, 0).activityInfo.targetActivity);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        assertTrue(entry.isFinishing());
    }
}

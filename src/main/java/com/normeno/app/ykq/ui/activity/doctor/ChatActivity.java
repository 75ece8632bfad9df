/*
 * Hosts the chat screen: it reads the peer's userId from the launching intent, writes the
 * signed-in user's display name and avatar into that same intent as extras, and hands all extras
 * to a new ChatFragment placed in R.id.container. The intent has to be updated before
 * setArguments, because the fragment receives the extras as they are at that moment. On resume it
 * clears the launcher badge count and the app's notifications and starts page tracking, which
 * onPause ends.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.hyphenate.easeui.ui.ChatFragment;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.contract.doctor.EmptyContract;
import com.normeno.app.ykq.presenter.business.EmptyPresenter;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.zhuge.analysis.stat.ZhugeSDK;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

/**
 * The presenter is never called here; loadData is empty and the chat work is done by the fragment.
 */
public class ChatActivity extends BaseMVPCompatActivity<EmptyPresenter> implements EmptyContract.EmptyView {

    private EaseChatFragment chatFragment;
    String userId;

    @Override
    protected void loadData() {

    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return EmptyPresenter.newInstance();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The launching intent must carry extras including userId, as DoctorDetailsActivity
        // supplies them.
        userId = getIntent().getExtras().getString("userId");

        //重写头像
        UserInfoBean userInfo = AppPreferences.getInstance().getUserInfo();
        // Prefers the real name and falls back to nick_name when the name is null or empty; e.g.
        // name "" and nick_name "nick" gives "nick".
        if (!TextUtils.isEmpty(userInfo.getName())){
            getIntent().putExtra("my_nick_name",userInfo.getName());
        }else {
            getIntent().putExtra("my_nick_name",userInfo.getNick_name());
        }
        getIntent().putExtra("my_avatar",userInfo.getHead_portrait());

        // After recreation the fragment manager has already restored the fragment, so adding
        // another would stack two chat fragments in the container.
        if (savedInstanceState != null) {
            chatFragment = (EaseChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            if (chatFragment != null) {
                return;
            }
        }
        //新建聊天对象
        chatFragment = new ChatFragment();
        // The whole bundle is passed, so the fragment gets userId, nick_name and avatar from the
        // caller together with my_nick_name and my_avatar set above.
        chatFragment.setArguments(getIntent().getExtras());
        //加载
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A count of zero clears the app icon badge while the chat is open; cancelAll removes
        // every notification this app has shown, not only chat ones.
        ShortcutBadger.applyCount(this,0);
        ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        ZhugeSDK.getInstance().startTrack("page_Chat");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the track started in onResume; both calls must use the same page name.
        ZhugeSDK.getInstance().endTrack("page_Chat",new JSONObject());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }
}

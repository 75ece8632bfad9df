/*
 * Builds the personal tab from two sources: the user stored in AppPreferences and fresh data from
 * LoginPresenter. initView finds the header and count views, makes this fragment the click
 * listener of every id in ENTRIES, and registers with RxBus so that event code 10003 can call
 * refreshUserInfo. refreshUserInfo runs on the first lazy load and on that event. It draws the
 * stored user and cleared counts at once, then asks the presenter for new data. The contract
 * callbacks showUserInfo and showOrderNum draw that data, and showUserInfo also writes the user
 * back to AppPreferences. The RxBus registration lasts from initView to onDestroyView.
 */
package com.normeno.app.ykq.ui.fragment.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.api.ApiUrl;
import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.bean.personal.PersonalOrderNumBean;
import com.normeno.app.ykq.contract.personal.PersonalOrderNumContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.order.LoginPresenter;
import com.normeno.app.ykq.ui.activity.AppSettingActivity;
import com.normeno.app.ykq.ui.activity.doctor.MyDoctorListActivity;
import com.normeno.app.ykq.ui.activity.doctor.RecommendDrugAddressManagerActivity;
import com.normeno.app.ykq.ui.activity.login.BindWeChatActivity;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.app.ykq.ui.activity.online.FreeGetDrugActivity;
import com.normeno.app.ykq.ui.activity.online.MineFreeDrugActivity;
import com.normeno.app.ykq.ui.activity.personal.FollowGroupBookingActivity;
import com.normeno.app.ykq.ui.activity.personal.MembershipCardListActivity;
import com.normeno.app.ykq.ui.activity.personal.MyConsultantActivity;
import com.normeno.app.ykq.ui.activity.personal.MyDiscountCouponActivity;
import com.normeno.app.ykq.ui.activity.personal.OrdersListActivity;
import com.normeno.app.ykq.ui.activity.personal.PersonalServiceActivity;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.fragment.BaseMVPCompatFragment;
import com.normeno.lib.rxbus.RxBus;
import com.normeno.lib.rxbus.RxSubscribe;

/**
 * "Mine" tab: the user and the order counts, and the entries to the user's screens. Logged out, the header is a
 * login entry and every entry that needs a user opens the login screen.
 */
public class PersonalFragment extends BaseMVPCompatFragment<LoginPresenter> implements PersonalOrderNumContract.View, View.OnClickListener {

    /**
     * initView makes this fragment the click listener of each id here, so an entry also needs a
     * branch in onClick to lead anywhere. A logged-in tap on ll_personal_user matches no branch
     * and starts nothing; a logged-out tap opens the login screen.
     */
    private static final int[] ENTRIES = {R.id.ll_personal_user, R.id.tv_personal_all_orders, R.id.tv_personal_order_receive,
            R.id.tv_personal_order_pick, R.id.tv_personal_order_done, R.id.tv_personal_coupon, R.id.tv_personal_membership_card,
            R.id.tv_personal_follow_group_booking, R.id.tv_personal_doctor,
            R.id.tv_personal_consultant, R.id.tv_personal_free_get_drug, R.id.tv_personal_free_drug, R.id.tv_personal_address, R.id.tv_personal_service,
            R.id.tv_personal_bind, R.id.tv_personal_setting};

    /**
     * These views are set once in initView. refreshUserInfo checks name to tell whether they exist
     * yet.
     */
    private ImageView avatar;
    private TextView name;
    private TextView phone;
    private TextView receive;
    private TextView pick;
    private TextView done;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public BasePresenter createPresenter() {
        return LoginPresenter.create();
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        avatar = view.findViewById(R.id.iv_personal_avatar);
        name = view.findViewById(R.id.tv_personal_name);
        phone = view.findViewById(R.id.tv_personal_phone);
        // The three count views are also in ENTRIES, so each one shows a count and opens its tab
        // of the order list.
        receive = view.findViewById(R.id.tv_personal_order_receive);
        pick = view.findViewById(R.id.tv_personal_order_pick);
        done = view.findViewById(R.id.tv_personal_order_done);
        for (int id : ENTRIES) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Registering makes the @RxSubscribe method reachable; onDestroyView undoes it.
        RxBus.getDefault().register(this);
    }

    @Override
    public void onLazyLoad() {
        refreshUserInfo();
    }

    /**
     * Shows the stored user at once and asks the server for the user and the order counts again.
     */
    @RxSubscribe(code = 10003)
    public void refreshUserInfo() {
        // Returns when initView has not yet found the views, so nothing is drawn into views that
        // are missing.
        if (name == null) {
            return;
        }
        boolean loggedIn = AppPreferences.getInstance().isLoggedIn();
        UserInfoBean user = AppPreferences.getInstance().getUserInfo();
        // Logged out, the login prompt shows even when a user is still stored.
        showUser(loggedIn ? user : null);
        // Drawing a newly built bean clears the last user's counts until the server answers.
        showOrderNum(new PersonalOrderNumBean());
        if (loggedIn) {
            // Both requests need a logged-in user. The order-count URL ends with the stored user's
            // token appended to the getPersonalOrderNum path.
            presenter.loadUserInfo(RequestParams.newBuilder().toJsonBody());
            presenter.loadPersonalOrderNum(ApiUrl.BASE_URL + "miniapp/miniappController/getPersonalOrderNum/" + user.getUserToken());
        }
    }

    private void showUser(UserInfoBean user) {
        if (user == null) {
            name.setText(R.string.personal_login);
            phone.setText("");
            avatar.setImageResource(R.drawable.icon_default2);
            return;
        }
        // The nick name wins. An empty or null nick name falls back to the real name.
        name.setText(TextUtils.isEmpty(user.getNick_name()) ? user.getName() : user.getNick_name());
        phone.setText(user.getPhone());
        // ImageLoader shows icon_default2 while loading and also when the URL fails.
        ImageLoader.loadImage(mContext, user.getHead_portrait(), avatar, R.drawable.icon_default2);
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        // Saves before drawing, so the next refreshUserInfo starts from this server copy.
        AppPreferences.getInstance().saveUserInfo(userInfoBean);
        showUser(userInfoBean);
    }

    @Override
    public void showOrderNum(PersonalOrderNumBean bean) {
        // Each text is formatted from personal_order_count with the count and its label. For
        // example, a delivery count of 3 is formatted with the personal_order_receive string.
        receive.setText(getString(R.string.personal_order_count, bean.getDeliveryOrder(), getString(R.string.personal_order_receive)));
        pick.setText(getString(R.string.personal_order_count, bean.getUnfinishDrugstore(), getString(R.string.personal_order_pick)));
        done.setText(getString(R.string.personal_order_count, bean.getFinishOrder(), getString(R.string.personal_order_done)));
    }

    @Override
    public void showFailure(Throwable e, String errorMsg) {
    }

    @Override
    public void onLoginFailed() {
    }

    @Override
    public void onClick(View v) {
        // Service and settings are tested before the login check, so they open for everyone. Every
        // later branch is reached only while logged in.
        int id = v.getId();
        if (id == R.id.tv_personal_service) {
            startActivity(new Intent(mContext, PersonalServiceActivity.class));
        } else if (id == R.id.tv_personal_setting) {
            startActivity(new Intent(mContext, AppSettingActivity.class));
        } else if (!AppPreferences.getInstance().isLoggedIn()) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else if (id == R.id.tv_personal_all_orders || id == R.id.tv_personal_order_receive || id == R.id.tv_personal_order_pick
                || id == R.id.tv_personal_order_done) {
            // Picks the OrdersListActivity tab: receive 1, pick 2, done 3, all orders 0. For
            // example, a tap on tv_personal_order_pick sends 2 under key_personal_to_order_list.
            int tab = id == R.id.tv_personal_order_receive ? 1 : id == R.id.tv_personal_order_pick ? 2 : id == R.id.tv_personal_order_done ? 3 : 0;
            startActivity(new Intent(mContext, OrdersListActivity.class).putExtra("key_personal_to_order_list", tab));
        } else if (id == R.id.tv_personal_coupon) {
            startActivity(new Intent(mContext, MyDiscountCouponActivity.class));
        } else if (id == R.id.tv_personal_membership_card) {
            startActivity(new Intent(mContext, MembershipCardListActivity.class));
        } else if (id == R.id.tv_personal_follow_group_booking) {
            startActivity(new Intent(mContext, FollowGroupBookingActivity.class));
        } else if (id == R.id.tv_personal_doctor) {
            startActivity(new Intent(mContext, MyDoctorListActivity.class));
        } else if (id == R.id.tv_personal_consultant) {
            startActivity(new Intent(mContext, MyConsultantActivity.class));
        } else if (id == R.id.tv_personal_free_get_drug) {
            startActivity(new Intent(mContext, FreeGetDrugActivity.class));
        } else if (id == R.id.tv_personal_free_drug) {
            startActivity(new Intent(mContext, MineFreeDrugActivity.class));
        } else if (id == R.id.tv_personal_address) {
            startActivity(new Intent(mContext, RecommendDrugAddressManagerActivity.class));
        } else if (id == R.id.tv_personal_bind) {
            startActivity(new Intent(mContext, BindWeChatActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        // Ends the RxBus link made in initView before the views go away.
        RxBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}

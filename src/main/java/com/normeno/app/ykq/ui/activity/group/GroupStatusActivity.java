/*
 * Shows the state of one group-buy order, identified by a batch number, inside an MVP setup.
 * `start` launches the page. `loadBatchData` and `onNewIntent` hand the batch number to the
 * presenter and request the status. The presenter then calls back into the view methods
 * implemented here with a `GroupStatusBean`. While the group is open (status 1), a one-second
 * countdown updates the hh:mm:ss fields and asks the presenter to refresh every fifth tick. Status
 * 2 stops that timer and inflates a pickup section once. The invite button is rewired per status
 * to share, reopen or go home.
 */
package com.normeno.app.ykq.ui.activity.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normeno.app.ykq.MyApplication;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.contract.group.GroupStatusContract;
import com.normeno.app.ykq.bean.common.ItemDrugBean;
import com.normeno.app.ykq.bean.group.GroupStatusBean;
import com.normeno.app.ykq.bean.group.JoinOrderUserListBean;
import com.normeno.app.ykq.bean.personal.YkqOrderProductMedicinesEntity;
import com.normeno.app.ykq.presenter.group.GroupStatusPresenter;
import com.normeno.app.ykq.ui.activity.MainActivity;
import com.normeno.app.ykq.ui.adapter.group.GroupShoppingListAdapter;
import com.normeno.app.ykq.utils.ShareHelper;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.app.ykq.utils.EventUtils;
import com.normeno.app.ykq.utils.MapNavigationUtils;
import com.normeno.app.ykq.widget.mpchart.NumberFormatUtils;
import com.normeno.app.ykq.widget.dialog.CallPhoneDialog;
import com.normeno.lib.utils.AppContextHolder;
import com.normeno.lib.utils.BarCodeUtils;
import com.normeno.lib.utils.ToastUtils;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.widgets.callback.ItemActionCallback;
import com.normeno.lib.widgets.titlebar.TitleBar;
import com.normeno.lib.widgets.roundview.RoundedImageView;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 拼团状态
 */

public class GroupStatusActivity extends BaseMVPCompatActivity<GroupStatusPresenter> implements GroupStatusContract.View, ItemActionCallback {


    /**
     * Intent extra key: `start` writes the batch number under it, and `loadBatchData` and
     * `onNewIntent` read it back.
     */
    public static final String EXTRA_BATCH_NUMBER = "batchNumber";

    /**
     * Wraps the page. It shows loading in `initView` and `onNewIntent`, content after `showList`,
     * and the network-error state with a retry action in `showLoading`.
     */
    private StatusViewLayout statusView;
    //步骤
    private ImageView stepImage;

    private ImageView statusIcon;
    //状态标签
    private TagFlowLayout statusTagLayout;
    //参团支持医保
    private TextView medicareText;
    //商品信息
    private TextView goodsNameText;
    /**
     * `payAmountText`, `goodsQuantityText` and `goodsImage` are filled only by `bindGoodsInfo`.
     */
    private TextView payAmountText;
    private TextView goodsQuantityText;
    private ImageView goodsImage;
    //操作
    private LinearLayout opLayout;
    /**
     * One button whose text, tag and click listener change with the order status: share for 1,
     * reopen for 4, go home for 8.
     */
    private TextView inviteMemberButton;
    private TextView backHomeButton;
    /**
     * Shows the count of people still needed, written by `showGroupStatus`.
     */
    private TextView missingPeopleText;
    /**
     * The three countdown fields are written only by `showCountdown`, always as at least two
     * digits.
     */
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    //某些状态的提示
    private TextView mentionText;
    //参团成员
    private TagFlowLayout memberFlowLayout;
    //商品列表
    private RecyclerView goodsList;

    /**
     * Created with no data in `setupGoodsList`; `showList` later swaps in the items, so it must
     * exist before data arrives.
     */
    private GroupShoppingListAdapter shoppingListAdapter;

    /**
     * Built in `initView` with an empty title; `showGroupOpened` sets the title text for each
     * status.
     */
    private TitleBar titleBar;
    /**
     * Placeholder for the pickup section shown after a successful group; it is inflated at most
     * once.
     */
    private ViewStub getGoodsStub;
    /**
     * Stays null until status 2 is first shown, and doubles as the guard against inflating the
     * stub a second time, since a `ViewStub` can only be inflated once.
     */
    private View getGoodsView;
    /**
     * Holds the original group controls; hidden when the pickup section replaces them.
     */
    private View groupOpView;

    /**
     * The one-second interval subscription. It is also added to the base composite so it is
     * cleared with the other subscriptions, and it is disposed and removed when the status becomes
     * 2.
     */
    private Disposable countdownDisposable;
    /**
     * Set to true once the remaining time parses, even when that time has already passed. This
     * keeps the repeated `showGroupOpened` calls caused by refreshes from starting a second timer;
     * nothing in this class sets it back.
     */
    boolean countdownStarted;

    /**
     * 请求页面
     */
    public static void start(Context context, String batchNumber) {
        // A null or empty batch number launches nothing and only shows the missing-parameter
        // toast.
        if (!TextUtils.isEmpty(batchNumber)) {
            Intent intent = new Intent(context, GroupStatusActivity.class);
            intent.putExtra(EXTRA_BATCH_NUMBER, batchNumber);
            context.startActivity(intent);
        } else {
            ToastUtils.showShort(R.string.lack_params);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_status;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title starts empty because the right text depends on the order status, which is
        // known only after `showGroupOpened`.
        titleBar = new TitleBar.Builder(this)
                .setTitle("")
                .build();

        stepImage = findViewById(R.id.iv_group_status_step);
        medicareText = findViewById(R.id.tv_group_support_yibao);
        statusIcon = findViewById(R.id.iv_group_status_icon);
        inviteMemberButton = findViewById(R.id.tv_invite_member);
        mentionText = findViewById(R.id.tv_group_mention);
        opLayout = findViewById(R.id.ll_group_status_op);
        backHomeButton = findViewById(R.id.tv_back_home);
        goodsQuantityText = findViewById(R.id.tv_group_status_goods_quantity);
        memberFlowLayout = findViewById(R.id.tfl_group_status_member);
        goodsList = findViewById(R.id.rv_group_goods_list);
        payAmountText = findViewById(R.id.tv_group_status_goods_pay_amount);
        goodsImage = findViewById(R.id.iv_group_status_goods);
        missingPeopleText = findViewById(R.id.tv_group_status_op_x_man);
        statusTagLayout = findViewById(R.id.tfl_group_status);
        goodsNameText = findViewById(R.id.tv_group_status_goods_name);
        hourText = findViewById(R.id.tv_group_status_op_hour);
        minuteText = findViewById(R.id.tv_group_status_op_minute);
        secondText = findViewById(R.id.tv_group_status_op_second);
        statusView = findViewById(R.id.svl_group_status);

        getGoodsStub = findViewById(R.id.vs_get_good);
        groupOpView = findViewById(R.id.group_op);
        //先展示loading状态
        statusView.showLoading();

        // The adapter has to exist before any presenter callback, because `showList` skips the
        // update while it is null.
        setupGoodsList();

        // Opens the main screen on top without finishing this activity.
        backHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GroupStatusActivity.this, MainActivity.class));
            }
        });
    }

    private void setupGoodsList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsList.setLayoutManager(linearLayoutManager);
        // The list starts empty. showList fills it once data arrives.
        shoppingListAdapter = new GroupShoppingListAdapter(null, this);
        // Opens the medicine detail only when both the drugstore id and the item id are positive;
        // other item types and zero ids are ignored.
        shoppingListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter.getItem(position) instanceof ItemDrugBean) {
                ItemDrugBean itemDrugBean = (ItemDrugBean) adapter.getItem(position);
                if (itemDrugBean.getDrugstoreId() > 0 && itemDrugBean.getId() > 0) {
                    MedicineDetailActivity.start(this,
                            String.valueOf(itemDrugBean.getDrugstoreId()),
                            String.valueOf(itemDrugBean.getId()));
                }
            }
        });
        goodsList.setAdapter(shoppingListAdapter);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Covers the previous batch's content while the new batch is loading.
        statusView.showLoading();
        // Reads from the intent passed in, not from `getIntent()`, which this method does not
        // replace.
        String batchNumber = intent.getStringExtra(EXTRA_BATCH_NUMBER);
        // The batch number must be set before the request, because `requestGroupStatus` takes no
        // argument and relies on it.
        mPresenter.setBatchNumber(batchNumber);
        mPresenter.requestGroupStatus();
    }

    @Override
    protected void loadBatchData() {
        // Same order as in `onNewIntent`: store the batch number in the presenter, then request.
        String batchNumber = getIntent().getStringExtra(EXTRA_BATCH_NUMBER);
        mPresenter.setBatchNumber(batchNumber);
        mPresenter.requestGroupStatus();
    }


    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return GroupStatusPresenter.newInstance();
    }


    @Override
    public void showList(boolean isError, List<ItemDrugBean> data) {
        // Null data keeps the current items, but the content view is shown in every case,
        // including when `isError` is true.
        if (data != null && shoppingListAdapter != null) {
            shoppingListAdapter.setNewData(data);
        }
        statusView.showContent();
    }


    /**
     * 展示拼团状态信息
     */
    @Override
    public void showGroupStatus(GroupStatusBean bean) {

        // Goods info, tags, medicare flag and missing count are refreshed on every call; the
        // countdown and action buttons are handled in `showGroupOpened`.
        bindGoodsInfo(bean);

        //状态标签
        showStatusTags(bean.getSupportAttr());

        //支持医保
        medicareText.setVisibility(bean.isMedicare() ? View.VISIBLE : View.INVISIBLE);

        missingPeopleText.setText(String.valueOf(bean.getMissingPeople()));

    }


    /**
     * 开始倒计时,每5秒刷新一次拼团状态
     */
    private void startCountdown(GroupStatusBean bean) {
        // Runs at most once per activity. `remainTime` is a string of epoch milliseconds compared
        // with the current clock. If parsing fails, the flag is never set, because it is assigned
        // after the parse.
        if (!countdownStarted && bean != null && bean.getRemainTime() != null) {
            try {
                Long remainTime = Long.valueOf(bean.getRemainTime());
                countdownStarted = true;
                // Example: an end time 3,725,500 ms ahead gives `l` = 3725500, so `totalSeconds` =
                // 3725; the partial second is dropped.
                long l = remainTime - System.currentTimeMillis();
                if (l >= 0) {

                    final long totalSeconds = l / 1000;

                    //计时
                    countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<Long>() {
                                @Override
                                public void accept(@NonNull Long tick) throws Exception {

                                    // One tick means `tick + 1` seconds have passed. With
                                    // `totalSeconds` 3725 and tick 0, `remain` is 3724, giving
                                    // hour 1, minute 2 and second 4, shown as 01:02:04. Below zero
                                    // the display just stops changing while the ticks go on.
                                    long remain = (totalSeconds - (tick + 1));
                                    if (remain >= 0) {
                                        long hour = remain / 3600;
                                        long remian1 = remain % 3600;
                                        long minute = remian1 / 60;
                                        long second = remian1 % 60;

                                        showCountdown(hour, minute, second);
                                    }
                                    // Ticks 0, 5, 10 and so on refresh the status at 1 s, 6 s and
                                    // 11 s after the start. This keeps going after the countdown
                                    // reaches zero, until the subscription is disposed.
                                    if (tick % 5 == 0) {
                                        mPresenter.refreshGroupStatus();
                                    }
                                }
                            })
                            .subscribe();

                    // Tying the timer to the base composite lets it be released with the
                    // activity's other subscriptions.
                    addDisposable(countdownDisposable);
                } else {//已经结束
                    // An end time already in the past shows 00:00:00 and starts neither the timer
                    // nor the periodic refresh.
                    showCountdown(0, 0, 0);
                }
            } catch (NumberFormatException e) {
                // A non-numeric remain time only prints the trace; no countdown starts and the
                // flag stays false, so a later bean can try again.
                e.printStackTrace();
            }
        }
    }


    /**
     * 显示拼团剩余时间,格式：hh:mm:ss
     */
    private void showCountdown(long hour, long minute, long second) {
        // Values below 10 get a leading zero (7 becomes "07"). Larger values, including hours
        // above 99 such as 120, are shown in full.
        hourText.setText(hour > 9 ? String.valueOf(hour) : "0" + hour);
        minuteText.setText(minute > 9 ? String.valueOf(minute) : "0" + minute);
        secondText.setText(second > 9 ? String.valueOf(second) : "0" + second);
    }


    @Override
    public void showNoMoreData() {
    }

    @Override
    public void showLoadFailed() {
    }


    /**
     * A null bean changes nothing. The name and specification come from the first medicine entity,
     * so at least one entity is expected.
     */
    private void bindGoodsInfo(GroupStatusBean bean) {
        if (bean != null) {
            String orderHeadImg = bean.getOrderHeadImg();
            double price = bean.getTotalPrice();
            int quantity = bean.getGroupMembers();

            // `ic_group_unjoin` is shown while the order head image loads or when it can't be
            // loaded.
            ImageLoader.loadImage(this, orderHeadImg, goodsImage, R.drawable.ic_group_unjoin);

            YkqOrderProductMedicinesEntity ykqOrderProductMedicinesEntity = bean.getYkqOrderProductMedicinesEntities().get(0);
            String medicinesName = ykqOrderProductMedicinesEntity.getMedicinesName();

            //名字展示
            if (!TextUtils.isEmpty(medicinesName)) {
                goodsNameText.setText(medicinesName + " " + ykqOrderProductMedicinesEntity.getMedicinesCommonName() + " " + ykqOrderProductMedicinesEntity.getMedicinesSpecifications());
            } else {
                goodsNameText.setText(bean.getMedicinesCommonName() + " " + ykqOrderProductMedicinesEntity.getMedicinesSpecifications());
            }
            // The quantity shown is the bean's group member count, put into the `quantityx`
            // string.
            goodsQuantityText.setText(getString(R.string.quantityx, String.valueOf(quantity)));

            // The total price is always shown with two decimals, for example 12.5 as 12.50.
            String amount = NumberFormatUtils.formatTwoDecimals(price);
            payAmountText.setText(amount);

        }
    }


    /**
     * 根据订单状态展示拼团操作view
     */
    @Override
    public void showGroupOpened(GroupStatusBean bean) {
        // The action row shows only for status 1, and the step image for status 1 or 2; every
        // other status hides both.
        int orderStatus = bean.getOrderStatus();
        opLayout.setVisibility(orderStatus == 1 ? View.VISIBLE : View.GONE);
        stepImage.setVisibility(orderStatus == 1 || orderStatus == 2 ? View.VISIBLE : View.GONE);
        // Default title for every status; cases 2, 4 and 8 replace it below.
        if (titleBar != null) {
            titleBar.titleView.setText(getString(R.string.open_group));
        }

        switch (orderStatus) {
            case 1: //拼团中
                stepImage.setImageResource(R.drawable.group_status_one);
                statusIcon.setImageResource(R.drawable.ic_group_create);
                // Only the first status-1 bean starts the timer; later refreshes pass through the
                // `countdownStarted` guard.
                startCountdown(bean);

                //邀请好友,点击分享
                inviteMemberButton.setText(R.string.invite_member);
                // The bean is stored as the tag so the shared listener reads the latest bean for
                // this button.
                inviteMemberButton.setTag(bean);
                inviteMemberButton.setOnClickListener(shareClickListener);

                break;
            case 2://拼团成功
                // Once the group has succeeded, the countdown and its five-second refreshes stop.
                if (countdownDisposable != null) {
                    countdownDisposable.dispose();
                    // RxJava's `delete` removes the disposable from the composite without
                    // disposing it again.
                    mCompositeDisposable.delete(countdownDisposable);
                }


                // All of the pickup section setup, including the step image, the icon and the
                // click bindings, happens only on the first status-2 call; later calls reuse the
                // views as they are.
                if (getGoodsView == null) {
                    getGoodsView = getGoodsStub.inflate();//这个方法只能调用一次
                    TextView getGoodsTimeText = getGoodsView.findViewById(R.id.tv_group_get_time);
                    ImageView getGoodsCodeImage = getGoodsView.findViewById(R.id.iv_group_get_code);
                    TextView getGoodsCodeText = getGoodsView.findViewById(R.id.tv_group_get_code);
                    TextView getGoodsBranchNameText = getGoodsView.findViewById(R.id.tv_get_goods_drugstore_name);
                    TextView getGoodsBranchLocationText = getGoodsView.findViewById(R.id.tv_get_goods_drugstore_locaiton);
                    TextView getGoodsBranchTimeText = getGoodsView.findViewById(R.id.tv_get_goods_drugstore_time);
                    View getGoodsRouteView = getGoodsView.findViewById(R.id.fl_group_go_drug);
                    View getGoodsCallView = getGoodsView.findViewById(R.id.fl_group_go_contact);
                    TagFlowLayout getGoodsMemberLayout = getGoodsView.findViewById(R.id.tfl_group_create_success);
                    View getGoodsBackHomeView = getGoodsView.findViewById(R.id.tv_group_success_back_home);

                    // Without a member list, the success member layout gets no adapter.
                    if (bean.getJoinOrderUserList() != null) {
                        getGoodsMemberLayout.setAdapter(createMemberAdapter(bean.getJoinOrderUserList()));
                    }
                    stepImage.setImageResource(R.drawable.group_status_two);
                    statusIcon.setImageResource(R.drawable.ic_group_ptcg);

                    // The address and business time overwrite the layout defaults only when they
                    // are non-empty.
                    if (!TextUtils.isEmpty(bean.getDrugstoreAddress())) {
                        getGoodsBranchLocationText.setText(bean.getDrugstoreAddress());
                    }
                    if (!TextUtils.isEmpty(bean.getDrugStoreBusinessTime())) {
                        getGoodsBranchTimeText.setText(bean.getDrugStoreBusinessTime());
                    }

                    getGoodsBranchNameText.setText(getString(R.string.get_goods_drugnamex, bean.getDrugstoreName()));
                    getGoodsTimeText.setText(getString(R.string.get_goods_time, bean.getDeliveryTime()));
                    // A one-dimensional barcode is drawn from this string; an empty string or a
                    // null bitmap leaves the code image without a background.
                    String oneBarImage = bean.getOneBarImage();
                    if (!TextUtils.isEmpty(oneBarImage)) {
                        //生成一维码
                        Bitmap bitmap = BarCodeUtils.createBarcode(oneBarImage);
                        if (bitmap != null) {
                            getGoodsCodeImage.setBackground(new BitmapDrawable(getResources(), bitmap));
                        }
                    }
                    getGoodsCodeText.setText(getString(R.string.get_goods_codex,
                            bean.getTicketNumber()));

                    // The route and call handlers capture this first bean, so later refreshes
                    // don't change which store they use.
                    getGoodsRouteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            navigateToDrugstore(bean);
                        }
                    });

                    getGoodsCallView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callDrugstore(bean);
                        }
                    });

                    getGoodsBackHomeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(GroupStatusActivity.this, MainActivity.class));
                        }
                    });
                    //原始操作和商品隐藏
                    groupOpView.setVisibility(View.GONE);
                    // Hiding the goods list leaves the pickup section as the only main content.
                    goodsList.setVisibility(View.GONE);
                }
                // Unlike the block above, the success title is set on every status-2 call.
                titleBar.titleView.setText(R.string.group_create_success);

                break;
            case 4: //拼团过期
                // Status 4 is the expired group; the invite button becomes a reopen action that
                // leads back to order confirmation.
                titleBar.titleView.setText(R.string.ykq);
                statusIcon.setImageResource(R.drawable.ic_group_expired);

                inviteMemberButton.setText(R.string.reopen_group);

                mentionText.setText(R.string.group_expired);
                mentionText.setVisibility(View.VISIBLE);

                //回到拼单提交页面
                inviteMemberButton.setTag(bean);
                // `reopenClickListener` reads the bean from the tag set just above.
                inviteMemberButton.setOnClickListener(reopenClickListener);
                break;
            // Status 8 hides the separate home button and turns the invite button into a go-home
            // action; no tag is needed for that.
            case 8:
                titleBar.titleView.setText(R.string.ykq);
                statusIcon.setImageResource(R.drawable.ic_group_outdate);

                inviteMemberButton.setText(R.string.check_other_group);

                mentionText.setText(R.string.group_expired2);
                mentionText.setVisibility(View.VISIBLE);
                backHomeButton.setVisibility(View.GONE);

                //回到首页
                inviteMemberButton.setOnClickListener(goHomeClickListener);
                break;

            // Other statuses get only the shared title and visibility changes made above the
            // switch.
            default:

                break;
        }


    }

    /**
     * 拨打电话
     */
    private void callDrugstore(GroupStatusBean bean) {
        // An empty phone number shows a toast and skips the call dialog.
        if (TextUtils.isEmpty(bean.getDrugstoreTel())) {
            this.showToast(getString(R.string.call_no_is_null));
            return;
        }
        CallPhoneDialog.show(this, bean.getDrugstoreTel());
    }


    /**
     * 导航到门店
     */
    private void navigateToDrugstore(GroupStatusBean bean) {
        // Longitude is passed before latitude, together with the address as the destination label.
        MapNavigationUtils.navigateToMap(this, bean.getDrugstoreLng(),
                bean.getDrugstoreLat(), bean.getDrugstoreAddress());
    }


    /**
     * 跳转到确定拼团页面,重新开团
     */
    private void openConfirmOrder(long groupPurchaseId, long drugStoreId) {
        // Both ids are passed as strings under these keys. `finish()` takes this status page off
        // the back stack.
        Bundle bundle = new Bundle();
        bundle.putString("groupPurchaseId", String.valueOf(groupPurchaseId));
        bundle.putString("drugStoreId", String.valueOf(drugStoreId));
        startNewActivity(ConfirmOrderActivity.class, bundle);
        finish();
    }


    /**
     * 重新开团, 回到提交页面
     */
    View.OnClickListener reopenClickListener = new View.OnClickListener() {
        // Without a `GroupStatusBean` tag the click does nothing.
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof GroupStatusBean) {
                GroupStatusBean bean = (GroupStatusBean) tag;
                openConfirmOrder(bean.getGroupPurchaseId(), bean.getDrugStoreId());
            }
        }
    };

    /**
     * 跳转到首页
     */
    View.OnClickListener goHomeClickListener = new View.OnClickListener() {
        // Starts the main screen without finishing this activity.
        @Override
        public void onClick(View v) {
            startActivity(new Intent(GroupStatusActivity.this, MainActivity.class));
        }
    };


    /**
     * 展示参团成员(拼团中时补充占位)
     */
    @Override
    public void showGroupClosed(GroupStatusBean bean) {
        // In status 1, empty placeholder beans are appended to the bean's own member list. For
        // example, 1 joined member with `missingPeople` 2 gives 3 entries, the last two drawn as
        // not joined. A null list gets no placeholders.
        if (bean != null) {
            int orderStatus = bean.getOrderStatus();
            List<JoinOrderUserListBean> joinOrderUserListBeans = bean.getJoinOrderUserList();
            if (orderStatus == 1) {//拼团中(显示占位view)
                if (joinOrderUserListBeans != null) {
                    int missingPeople = bean.getMissingPeople();
                    for (int i = 0; i < missingPeople; i++) {
                        joinOrderUserListBeans.add(new JoinOrderUserListBean());
                    }
                }
            }
            //显示参团人员
            memberFlowLayout.setAdapter(createMemberAdapter(joinOrderUserListBeans));

        }
    }


    /**
     * 构建成员适配器
     */
    @NonNull
    private TagAdapter<JoinOrderUserListBean> createMemberAdapter(List<JoinOrderUserListBean> joinOrderUserListBeans) {
        // A member counts as a real user when it has a non-empty batch number; placeholders have
        // none and get the not-joined image and a transparent border. A `user_type` of 1 shows the
        // role label.
        return new TagAdapter<JoinOrderUserListBean>(joinOrderUserListBeans) {

            @Override
            public View getView(FlowLayout parent, int position, JoinOrderUserListBean bean) {

                // Each tag view is inflated fresh with the application context and no parent, and
                // the flow layout adds it.
                View createGroupMember = View.inflate(GroupStatusActivity.this.getApplicationContext(), R.layout.item_group_status_member, null);
                RoundedImageView memberIcon = createGroupMember.findViewById(R.id.iv_memeber_icon);
                TextView memberRole = createGroupMember.findViewById(R.id.tv_group_member_role);

                if (!TextUtils.isEmpty(bean.getBatchNumber())) { //真实用户
                    ImageLoader.loadAvatar(GroupStatusActivity.this, bean.getHead_portrait(), memberIcon, R.drawable.icon_login);
                    memberIcon.setBorderColor(AppContextHolder.getContext().getColor(R.color.color_E02E24));
                } else {
                    ImageLoader.loadAvatar(GroupStatusActivity.this, bean.getHead_portrait(), memberIcon, R.drawable.ic_group_unjoin);
                    memberIcon.setBorderColor(AppContextHolder.getContext().getColor(R.color.transparent));
                }
                memberRole.setVisibility(bean.getUser_type() == 1 ? View.VISIBLE : View.GONE);

                return createGroupMember;
            }
        };
    }


    /**
     * 展示支持的属性标签
     */
    private void showStatusTags(List<String> supportAttrs) {

        // A null list keeps whatever tags were bound before.
        if (supportAttrs != null) {
            statusTagLayout.setAdapter(new TagAdapter<String>(supportAttrs) {
                @Override
                public View getView(FlowLayout parent, int position, String text) {
                    View create = View.inflate(GroupStatusActivity.this.getApplicationContext(), R.layout.item_group_status_dictionary, null);

                    TextView tag = create.findViewById(R.id.tv_group_dictionary);

                    // Empty tag text leaves the layout's default text in place.
                    if (!TextUtils.isEmpty(text)) {
                        tag.setText(text);
                    }
                    return create;
                }
            });
        }

    }


    @Override
    public void showLoading() {
        // Shows the network-error state and installs a retry handler.
        statusView.showNetworkError();
        statusView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On retry it switches back to loading and requests again, with the batch number
                // already held by the presenter.
                if (mPresenter != null) {
                    statusView.showLoading();
                    mPresenter.requestGroupStatus();
                }

            }
        });
    }


    /**
     * Shares the open group with the batch number in the shared path, using the bean stored as the
     * button's tag.
     */
    View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof GroupStatusBean) {
                EventUtils.onEvent(mContext, "0009");
                GroupStatusBean bean = (GroupStatusBean) tag;
                // The event is recorded before this check, so a bean without medicine entities
                // still logs the click but shares nothing.
                if (bean.getYkqOrderProductMedicinesEntities() == null ||
                        bean.getYkqOrderProductMedicinesEntities().size() == 0) {
                    return;
                }
                String orderShareImg = bean.getOrderShareImg();
                YkqOrderProductMedicinesEntity goods = bean.getYkqOrderProductMedicinesEntities().get(0);
                String path = "pages/group/groupLoading/joinGroup/joinGroup?batchNumber=" + bean.getBatchNumber();


                String shareTitle = bean.getShareTitle();
                // The fallback title uses the whole hours left, rounded down. For example,
                // 7,300,000 ms left gives 2 hours; a past end time gives 0.
                if (TextUtils.isEmpty(shareTitle)) {
                    Long leftTime = Long.valueOf(bean.getRemainTime()) - System.currentTimeMillis();
                    long hour = leftTime >= 0 ? (leftTime / 1000 / 60 / 60) : 0;
                    shareTitle = "【最后" + hour + "小时】" +
                            "快来¥" + bean.getTotalPrice() + "元" +
                            "拼" + goods.getMedicinesName() + " " + goods.getMedicinesCommonName() + " " + goods.getMedicinesSpecifications();
                }

                // The same text is used as both the title and the description of the share.
                ShareHelper.Companion.share(
                        GroupStatusActivity.this,
                        ShareHelper.SocialMedia.PLATFORM_WECHAT,
                        orderShareImg,
                        shareTitle,
                        shareTitle,
                        path,
                        !MyApplication.isDebug(),
                        new ShareHelper.ShareCallback() {
                            // The share callbacks are deliberately empty; the result of the share
                            // does not change this page.
                            @Override
                            public void onStart(@Nullable String platform) {
                            }

                            @Override
                            public void onError(@Nullable String platform, @Nullable String message) {
                            }

                            @Override
                            public void onCompleted(@Nullable String platform) {
                            }

                            @Override
                            public void onCancel(@Nullable String platform) {
                            }
                        }
                );
            }
        }
    };


    @Override
    public void accept(Object o) {
        // Callback from the goods list adapter: it opens order confirmation for the item's group
        // purchase and drugstore, then closes this page.
        if (o instanceof ItemDrugBean) {
            ItemDrugBean itemDrugBean = (ItemDrugBean) o;
            openConfirmOrder(itemDrugBean.getGroupPurchaseId(), itemDrugBean.getDrugstoreId());
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean hasData) {
    }
}

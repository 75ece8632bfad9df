/*
 * Shows a confirm-order screen for the medicines passed in the launching intent, loads an order
 * preview and a first page of nearby stores, and submits the order. initParam reads the extras,
 * and initData builds the id array and inventory parameters. It then gets coordinates, cached or
 * freshly located, and fires requestConfirmInfo and requestSelectStoreList, whose results come
 * back through showConfirmOrderDetail and showSelectedStore. Submitting runs as a chain:
 * checkMember, then showMemberStatus, an optional joinMember, submitByPrescribeType, an identity
 * check through showInfoComplete for prescription drugs, submitOrder, and finally
 * showConfirmOrder. orderDetail, selectedDrugStoreId (nonzero means store pickup) and
 * deliveryAddress are shared by all these steps and decide which delivery mode is shown and sent.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.a.AppConstants;
import com.normeno.app.ykq.contract.doctor.ConfirmOrderContract;
import com.normeno.app.ykq.bean.DrugStore.IsMemberBean;
import com.normeno.app.ykq.bean.common.DrugInfoBean;
import com.normeno.app.ykq.bean.doctor.InfoCompleteBean;
import com.normeno.app.ykq.bean.doctor.RecommendConfirmOrderBean;
import com.normeno.app.ykq.bean.doctor.RecommendConfirmOrderCustomizeBean;
import com.normeno.app.ykq.bean.doctor.RecommendConfirmOrderDatailBean;
import com.normeno.app.ykq.bean.doctor.RecommendDrugAddressBean;
import com.normeno.app.ykq.bean.doctor.SelectStoreBean;
import com.normeno.app.ykq.bean.doctor.SelectStoreParaBean;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.business.ConfirmOrderPresenter;
import com.normeno.app.ykq.ui.activity.finddrug.OrderSuccessActivity;
import com.normeno.app.ykq.ui.fragment.doctor.RecommendConfirmOrderSelectStoreFragment;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.BaiduLocationUtil;
import com.normeno.app.ykq.utils.CommonUtils;
import com.normeno.app.ykq.utils.DateTimeUtils;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.app.ykq.utils.LocationHelper;
import com.normeno.app.ykq.utils.ToastUtils;
import com.normeno.app.ykq.widget.dialog.AddMemberDialog;
import com.normeno.app.ykq.widget.dialog.BottomCallPhoneDialog;
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils;
import com.normeno.lib.utils.AppContextHolder;
import com.normeno.lib.utils.ColorUtils;
import com.normeno.lib.utils.MessageUtils;
import com.normeno.lib.utils.StringUtils;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.rxbus.RxBus;
import com.normeno.lib.widgets.dialog.DialogBuilder;
import com.normeno.lib.widgets.dialog.ValueCallback;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The overridden show and reset methods receive the results of the presenter requests made here;
 * orderDetail is null until the first preview arrives, so handlers that depend on it either guard
 * or assume a preview was loaded.
 */
public class RecommendConfirmOrderActivity extends BaseMVPCompatActivity<ConfirmOrderPresenter> implements ConfirmOrderContract.ConfirmOrderView {
    /**
     * Extra key used both when sending an address to the edit screen and when reading the returned
     * address in onActivityResult, so both sides must use the same key.
     */
    public static final String ADDRESS_BEAN_KEY = "address_bean";
    @BindView(R.id.ll_drug_list) LinearLayout llDrugList;
    /**
     * Latest preview from showConfirmOrderDetail; the purchase, add-address and delivery-sheet
     * clicks return early while it is still null.
     */
    RecommendConfirmOrderDatailBean orderDetail;
    /**
     * First preview received; its play type is written onto every later preview so the screen
     * keeps its original delivery mode across reloads.
     */
    RecommendConfirmOrderDatailBean initialDetail;
    @BindView(R.id.tv_purchase) TextView tv_purchase;
    @BindView(R.id.tv_drug_store_name) TextView tv_drug_store_name;
    @BindView(R.id.tv_drug_store_address) TextView tv_drug_store_address;
    @BindView(R.id.tv_business_time) TextView tv_business_time;
    @BindView(R.id.ll_support_1) LinearLayout ll_support_1;
    @BindView(R.id.tv_support_1) TextView tv_support_1;
    @BindView(R.id.ll_support_2) LinearLayout ll_support_2;
    @BindView(R.id.tv_support_2) TextView tv_support_2;
    @BindView(R.id.ll_support_3) LinearLayout ll_support_3;
    @BindView(R.id.tv_support_3) TextView tv_support_3;
    @BindView(R.id.ll_support_4) LinearLayout ll_support_4;
    @BindView(R.id.tv_support_4) TextView tv_support_4;
    @BindView(R.id.tv_support_5) TextView tv_support_5;
    @BindView(R.id.ll_supports_2) LinearLayout ll_supports_2;
    @BindView(R.id.ll_supports) LinearLayout ll_supports;
    @BindView(R.id.tv_group_pric) TextView tv_group_pric;
    @BindView(R.id.ll_rebate_amount) LinearLayout ll_rebate_amount;
    @BindView(R.id.tv_rebate_amount) TextView tv_rebate_amount;
    @BindView(R.id.tv_final_money) TextView tv_final_money;
    @BindView(R.id.tv_final_money_des) TextView tv_final_money_des;
    @BindView(R.id.tv_deliver_type) TextView tv_deliver_type;
    @BindView(R.id.ll_coupon) LinearLayout ll_coupon;
    @BindView(R.id.tv_coupon_money) TextView tv_coupon_money;
    @BindView(R.id.ll_deliver) LinearLayout ll_deliver;
    @BindView(R.id.ll_store) LinearLayout ll_store;
    @BindView(R.id.cl_revise_shop) ConstraintLayout cl_revise_shop;
    @BindView(R.id.ll_address) LinearLayout ll_address;
    @BindView(R.id.cl_add_address) ConstraintLayout cl_add_address;
    @BindView(R.id.ll_deliver_money) LinearLayout ll_deliver_money;
    @BindView(R.id.tv_deliver_money) TextView tv_deliver_money;
    @BindView(R.id.tv_des) TextView tv_des;
    @BindView(R.id.cl_address) ConstraintLayout cl_address;
    @BindView(R.id.tv_user_name) TextView tv_user_name;
    @BindView(R.id.tv_phone) TextView tv_phone;
    @BindView(R.id.tv_address_label) TextView tv_address_label;
    @BindView(R.id.tv_address) TextView tv_address;
    @BindView(R.id.svl_group_status) StatusViewLayout mStatusView;
    /**
     * Address used for delivery: for play type 2 it carries a hospital name in address plus a
     * department (bed info), for type 3 it is a saved user address with an id and province, city
     * and district parts.
     */
    RecommendDrugAddressBean deliveryAddress;
    private BaiduLocationUtil locationHelper;
    /**
     * Coordinates kept as strings and sent as lat and lng; they stay empty when neither the cache
     * nor a location fix supplied them.
     */
    private String longitude, latitude;
    private List<DrugInfoBean> drugInfoList;
    /**
     * Recommendation ids sent as "ids" in preview and submit requests; built in initData and left
     * null when the intent list is null or empty.
     */
    private Integer[] medicineIds;
    private static final int REQUEST_SELECT_STORE = 1001;
    private static final int REQUEST_ADDRESS = 1002;
    private String selectedPrice;
    /**
     * Zero means no store has been chosen; any other value makes requests and submission use
     * pickup (play type 1) at that store. It is set by the store picker result, the delivery sheet
     * callback, and by each preview shown in pickup mode.
     */
    private int selectedDrugStoreId;
    private String diagnosisId;
    /**
     * True until the first preview is handled, which decides when initialDetail is captured.
     */
    private boolean firstLoad = true;
    /**
     * One entry per drug holding its smart medicine id and quantity as strings; sent as
     * inventoryDetails and handed to both store pickers.
     */
    private List<SelectStoreParaBean> medicineParams = new ArrayList<>();
    /**
     * First page of stores from showSelectedStore; the delivery sheet cannot open until it is set.
     */
    private List<SelectStoreBean.ListBean> storeList;
    /**
     * Set when the hospital-delivery store is outside business hours, and passed to the delivery
     * sheet.
     */
    private boolean overTime = false;

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return ConfirmOrderPresenter.newInstance();
    }

    @Override
    protected void initParam() {
        super.initParam();

        // Both extras come from the launching screen; "list" is cast without a check and is null
        // when absent, in which case no ids are built.
        diagnosisId = getIntent().getStringExtra("diagnosisId");
        drugInfoList = (List<DrugInfoBean>) getIntent().getSerializableExtra("list");

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        new DefaultTitleBar.DefaultBuilder(this).setTitle("确认订单").create();
        // cl_revise_shop is not in the @OnClick id list, so it is wired by hand to the same switch
        // in onClick.
        cl_revise_shop.setOnClickListener(this::onClick);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same page name; the two names
        // must match for the pair to be recorded.
        ZhugeSDK.getInstance().startTrack("page_RecommendedConfirmOrder");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZhugeSDK.getInstance().endTrack("page_RecommendedConfirmOrder", new JSONObject());
    }

    @Override
    protected void initData() {
        // The loading state stays until showConfirmOrderDetail calls showContent or showError
        // swaps in the empty view.
        mStatusView.showLoading();

        // Ids and params are built in the same order as the intent list; for two drugs with
        // recommendation ids 12 and 15 the array becomes [12, 15] and medicineParams gets two
        // entries.
        if (drugInfoList != null && drugInfoList.size() > 0) {
            medicineIds = new Integer[drugInfoList.size()];
            List<Integer> idList = new ArrayList<>();
            for (DrugInfoBean bean : drugInfoList) {
                idList.add(Integer.valueOf(bean.getMedicinesRecommendId()));
                SelectStoreParaBean temp = new SelectStoreParaBean(bean.getSmartMedicinesId() + "", bean.getMedicinesUtil() + "");
                medicineParams.add(temp);
            }
            // medicineIds was sized to the list, so toArray fills it in place rather than
            // allocating a new array.
            idList.toArray(medicineIds);
        }
        latitude = LocationHelper.getInstance().getLatitude();
        longitude = LocationHelper.getInstance().getLongitude();
        // A fresh fix is requested only when both coordinates are empty; if just one is empty, the
        // cached values are used as they are.
        if (TextUtils.isEmpty(latitude) && TextUtils.isEmpty(longitude)) {
            requestLocation();
        } else {
            requestConfirmInfo();
            requestSelectStoreList();
        }

    }


    @OnClick({R.id.tv_purchase, R.id.ll_contact_store, R.id.ll_to_store, R.id.cl_add_address, R.id.cl_address,R.id.ll_deliver})
    public void onClick(View view) {
        // Each case below reads shared state; the add-address, purchase and delivery cases return
        // early without a preview, while the contact, navigate and saved-address cases read
        // orderDetail or deliveryAddress directly.
        switch (view.getId()) {
            case R.id.tv_purchase:
                if (orderDetail == null) {
                    return;
                }
                // Starts the submit chain; the membership result decides whether the join dialog
                // appears before submission.
                checkMember();
                break;
            case R.id.cl_add_address:
                if (orderDetail == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // For hospital delivery the address is pre-seeded with the institution name so the
                // editor opens on that hospital; type 1 opens the bed editor, type 0 opens a new
                // user address, and any other play type sends no type.
                if (orderDetail.getActualPlayType() == 2) {
                    if (deliveryAddress == null) {
                        deliveryAddress = new RecommendDrugAddressBean();
                        deliveryAddress.setAddress(orderDetail.getInstitutionName());
                    }
                    bundle.putInt("key_address_type", 1);
                    bundle.putSerializable(ADDRESS_BEAN_KEY, deliveryAddress);
                } else if (orderDetail.getActualPlayType() == 3) {
                    bundle.putInt("key_address_type", 0);
                }
                startNewActivityForResult(RecommendDrugAddressEditActivity.class, bundle, REQUEST_ADDRESS);
                break;
            case R.id.cl_address:
                // An address without a department is a saved user address, so the manager opens
                // with its id; one with a department is a hospital bed entry and reopens in the
                // editor, matching how onActivityResult tells them apart.
                Bundle bundle1 = new Bundle();
                if (TextUtils.isEmpty(deliveryAddress.getDepartment())) {
                    bundle1.putString("key_address_id", deliveryAddress.getId());
                    startNewActivityForResult(RecommendDrugAddressManagerActivity.class, bundle1, REQUEST_ADDRESS);
                } else {
                    bundle1.putInt("key_address_type", 1);
                    bundle1.putSerializable(ADDRESS_BEAN_KEY, deliveryAddress);
                    startNewActivityForResult(RecommendDrugAddressEditActivity.class, bundle1, REQUEST_ADDRESS);
                }
                break;
            case R.id.cl_revise_shop:
                Bundle storeBundle = new Bundle();
                storeBundle.putString("diagnosisId", diagnosisId);
                storeBundle.putInt("selectId", selectedDrugStoreId);
                // The current selection is passed so the picker can mark it; medicineParams is an
                // ArrayList, which makes the Serializable cast hold.
                storeBundle.putSerializable("list", (Serializable) medicineParams);
                startNewActivityForResult(RecommendSelectStoreActivity.class, storeBundle, REQUEST_SELECT_STORE);
                break;
            case R.id.ll_contact_store:
                if (!TextUtils.isEmpty(orderDetail.getTel())) {
                    BottomCallPhoneDialog.showDialog(RecommendConfirmOrderActivity.this, orderDetail.getTel());
                }
                break;
            case R.id.ll_deliver:
                // The sheet needs both the store list and a preview, and receives a snapshot of
                // the current mode, store names and overTime.
                if (storeList == null || orderDetail == null) {
                    return;
                }
                RecommendConfirmOrderSelectStoreFragment fragment = new RecommendConfirmOrderSelectStoreFragment();
                RecommendConfirmOrderCustomizeBean selectData = new RecommendConfirmOrderCustomizeBean();
                selectData.setDrugstoreID(orderDetail.getDrugstoreId());
                selectData.setDrugstoreName(orderDetail.getDrugstoreName());
                selectData.setActualPlayType(orderDetail.getActualPlayType());
                selectData.setPlayType(orderDetail.getPlayType());
                selectData.setDeliverydDrugstoreName(orderDetail.getDeliveryDrugstoreName());
                selectData.setDiagnosisId(diagnosisId);
                selectData.setMedicinesList(medicineParams);
                selectData.setOverTime(overTime);
                // The sheet gets selection type 2 when a store is already chosen and 1 otherwise.
                if (selectedDrugStoreId != 0) {
                    selectData.setSelectPlayType(2);
                } else {
                    selectData.setSelectPlayType(1);
                }

                selectData.setBean(storeList);
                // The callback's store id becomes the selection and both requests reload; the int
                // cast unboxes, so the sheet must pass an Integer.
                fragment.setData(selectData, new ValueCallback() {

                    @Override
                    public void accept(Object storeId) {
                        selectedDrugStoreId = (int) storeId;
                        requestConfirmInfo();
                        requestSelectStoreList();
                    }
                }, this);
                fragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.ll_to_store:
                // The event is tracked before the address check, so it is recorded even when no
                // map opens.
                ZhugeSDK.getInstance().track(RecommendConfirmOrderActivity.this, "action_RecommendedConfirmOrderGoToDrugStore", new JSONObject());
                if (TextUtils.isEmpty(orderDetail.getDrugstoreAdress())) {
                    return;
                }
                // Opens map navigation to the store's coordinates and address from the current
                // preview.
                CommonUtils.navigateToMap(this, orderDetail.getLongitude(), orderDetail.getLatitude(), orderDetail.getDrugstoreAdress());
                break;

        }
    }

    /**
     * Creates the location helper once; later calls with an existing helper skip locating and
     * reload with whatever coordinates are held, which may still be empty.
     */
    private void requestLocation() {
        if (locationHelper == null) {
            locationHelper = new BaiduLocationUtil(new BaiduLocationUtil.MListener() {
                @Override
                public void onGetLocation(BDLocation location) {
                    // The doubles are turned into strings and cached in LocationHelper, so the
                    // next initData can skip locating.
                    latitude = location.getLatitude() + "";
                    longitude = location.getLongitude() + "";
                    LocationHelper.getInstance().setLatitude(latitude + "");
                    LocationHelper.getInstance().setLongitude(longitude + "");
                    requestConfirmInfo();
                    requestSelectStoreList();

                }

                @Override
                public void onGetLocationFail() {
                    // A failed fix still loads the preview and store list, sending empty
                    // coordinates.
                    MessageUtils.showShortToast("定位失败");
                    requestConfirmInfo();
                    requestSelectStoreList();
                }
            });
            locationHelper.start();
        } else {
            requestConfirmInfo();
            requestSelectStoreList();

        }

    }

    /**
     * A selected store forces pickup at that store; otherwise the play type of the last preview is
     * reused, and on the first load neither is sent.
     */
    private void requestConfirmInfo() {
        RequestParams.RequestParamsBuilder paramsBuilder = RequestParams.newBuilder();
        paramsBuilder.addParam("ids", medicineIds);
        paramsBuilder.addParam("lat", latitude);
        paramsBuilder.addParam("lng", longitude);
        if (selectedDrugStoreId != 0) {
            paramsBuilder.addParam("drugstoreId", selectedDrugStoreId);
            paramsBuilder.addParam("playType", 1);
        } else if (orderDetail != null) {
            paramsBuilder.addParam("playType", orderDetail.getActualPlayType());
        }

        RequestBody requestBody = paramsBuilder.toJsonBody();
        presenter.loadConfirmOrderDetail(requestBody);
    }

    public void requestSelectStoreList() {

        // Only the first page, sorted with orderBy 1, is requested; its list replaces storeList in
        // showSelectedStore.
        RequestBody requestBody = RequestParams.newBuilder()
                .addParam("pageNo", 1)
                .addParam("pageSize", AppConstants.PAGE_SIZE)
                .addParam("inventoryDetails", medicineParams)
                .addParam("diagnosisId", diagnosisId)
                .addParam("lng", longitude)
                .addParam("lat", latitude)
                .addParam("orderBy", 1)
                .toJsonBody();
        presenter.selectStore(requestBody);
    }


    /**
     * Builds the order from the current mode: a selected store means pickup, type 2 needs a bed
     * address and open business hours, and type 3 needs a saved address id. Callers reach it only
     * after the purchase guard, so orderDetail is set.
     */
    private void submitOrder() {
        RequestParams.RequestParamsBuilder paramsBuilder = RequestParams.newBuilder();
        if (selectedDrugStoreId != 0) {
            paramsBuilder.addParam("drugstoreId", selectedDrugStoreId)
                    .addParam("ids", medicineIds)
                    .addParam("price", orderDetail.getPrice())
                    .addParam("playType", 1);
        } else if (orderDetail.getActualPlayType() == 2) {
            //医院配送
            if (deliveryAddress == null) {
                showToast("请填写地址");
                return;
            } else {
                // Hours are checked again here because time may have passed since the preview was
                // shown.
                if (!DateTimeUtils.isInBusinessTime(orderDetail.getBusinessHours())) {
                    showToast("药店已打烊，无法配送，建议您重新选择");
                    return;
                } else {
                    // Address and department are joined with no separator, so "City Hospital" and
                    // "Ward 3" become "City HospitalWard 3".
                    paramsBuilder.addParam("remark", deliveryAddress.getAddress() + deliveryAddress.getDepartment())
                            .addParam("ids", medicineIds)
                            .addParam("drugstoreId", orderDetail.getDrugstoreId())
                            .addParam("price", orderDetail.getPrice())
                            .addParam("playType", 2)
                            .addParam("deliveryUser", deliveryAddress.getConsignee())
                            .addParam("deliveryPhone", deliveryAddress.getPhone());
                }
            }
        } else if (orderDetail.getActualPlayType() == 3) {
            if (deliveryAddress == null) {
                showToast("请填写收货地址");
                return;
            } else {
                paramsBuilder.addParam("deliveryAddressId", deliveryAddress.getId())
                        .addParam("ids", medicineIds)
                        .addParam("drugstoreId", orderDetail.getDrugstoreId())
                        .addParam("price", orderDetail.getPrice())
                        .addParam("playType", 3);
            }
        }
        RequestBody requestBody = paramsBuilder.toJsonBody();
        presenter.loadOrderInfo(requestBody);
    }

    @Override
    public void showSelectedStore(SelectStoreBean result) {
        // Replaces any earlier list with the new first page.
        this.storeList = result.getList();
    }

    public void checkMember() {
        // Checks membership of the current store for the logged-in user's phone; the answer comes
        // back in showMemberStatus.
        RequestBody drugstoreSign = RequestParams.newBuilder().addParam("drugstoreSign", orderDetail.getDrugstoreSign())
                .addParam("phone", AppPreferences.getInstance().getUserInfo().getPhone())
                .toJsonBody();
        presenter.checkMember(drugstoreSign);
    }

    @Override
    public void showMemberStatus(IsMemberBean result) {

        //是否弹出加入会员窗口
        if (result.isShowJoinMemberWindow()) {
            String desc = "下单后，您将自动成为【" + orderDetail.getDrugstoreName() + "】的尊贵会员，享受会员专属福利!";
            new AddMemberDialog().show(RecommendConfirmOrderActivity.this, desc, new ValueCallback<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {

                    if (aBoolean) {

                        joinMember(result.getLevelId());
                    } else {
                        submitByPrescribeType();
                    }
                }
            });
        } else {
            submitByPrescribeType();
        }
    }

    @Override
    public void resetForm() {
        // Resetting the form continues to submission in the same way as showSubmitResult.
        submitByPrescribeType();
    }

    /**
     * Orders with prescription drugs first check the user's identity info through completeInfo
     * with an empty parameter map; showInfoComplete then decides whether to submit. Other orders
     * submit directly.
     */
    public void submitByPrescribeType() {
        if (orderDetail.isMedicinesIsPrescribe()) {
            //需要处方
            Map<String, Object> params = RequestParams.newBuilder().getParams();

            presenter.completeInfo(params);

        } else {
            submitOrder();
        }
    }

    public void joinMember(String levelId) {
        RequestBody drugId = RequestParams.newBuilder().addParam("drugstoreSign", orderDetail.getDrugstoreSign())
                .addParam("levelId", levelId)
                .addParam("phone", AppPreferences.getInstance().getUserInfo().getPhone()).toJsonBody();
        presenter.verifyPayment(drugId);
    }

    @Override
    public void showSubmitResult(Boolean result) {
        // Submission continues whatever the Boolean value is.
        submitByPrescribeType();
    }

    @Override
    public void showConfirmOrderDetail(RecommendConfirmOrderDatailBean bean) {
        // Replaces the loading state with the content view.
        mStatusView.showContent();
        this.orderDetail = bean;
        tv_drug_store_name.setText("取药门店:" + bean.getDrugstoreName());
        tv_drug_store_address.setText(bean.getDrugstoreAdress());
        tv_business_time.setText(bean.getBusinessHours());
        // orderDetail and bean are the same object here, so both setPlayType calls write the first
        // preview's play type onto this response.
        if (firstLoad) {
            initialDetail = bean;
            firstLoad = false;
        } else {
            orderDetail.setPlayType(initialDetail.getPlayType());
            bean.setPlayType(initialDetail.getPlayType());
        }

        // Pickup mode is used when the original play type is the string "1" or a store is already
        // chosen. It adopts the returned store id as the selection, so every later reload stays in
        // pickup mode.
        if ("1".equals(bean.getPlayType()) || selectedDrugStoreId != 0) {
            tv_drug_store_name.setText("取药门店:" + bean.getDrugstoreName());
            tv_drug_store_address.setText(bean.getDrugstoreAdress());
            tv_business_time.setText(bean.getBusinessHours());
            ll_address.setVisibility(View.GONE);
            cl_revise_shop.setVisibility(View.VISIBLE);
            ll_store.setVisibility(View.VISIBLE);
            tv_deliver_type.setText("门店自提");
            selectedDrugStoreId = bean.getDrugstoreId();
            tv_final_money_des.setText("到店付");
            ll_deliver_money.setVisibility(View.GONE);
        } else {
            // Hospital delivery; when the store is outside business hours the screen falls back to
            // pickup at the same store, setting overTime and a nonzero selection so reloads and
            // submission switch to pickup.
            if (bean.getActualPlayType() == 2) {
                tv_des.setText("请添加您的医院床位信息");
                cl_revise_shop.setVisibility(View.GONE);
                ll_store.setVisibility(View.GONE);
                ll_address.setVisibility(View.VISIBLE);
                tv_deliver_type.setText("药店闪送");
                tv_final_money_des.setText("到货支付");
                if (!DateTimeUtils.isInBusinessTime(orderDetail.getBusinessHours())) {
                    overTime = true;
                    selectedDrugStoreId = orderDetail.getDrugstoreId();
                    tv_drug_store_name.setText("取药门店:" + bean.getDrugstoreName());
                    tv_drug_store_address.setText(bean.getDrugstoreAdress());
                    tv_business_time.setText(bean.getBusinessHours());
                    ll_address.setVisibility(View.GONE);
                    cl_revise_shop.setVisibility(View.VISIBLE);
                    ll_store.setVisibility(View.VISIBLE);
                    tv_deliver_type.setText("门店自提");
                    selectedDrugStoreId = bean.getDrugstoreId();
                    tv_final_money_des.setText("到店付");
                    ll_deliver_money.setVisibility(View.GONE);
                }
            } else if (bean.getActualPlayType() == 3) {
                cl_revise_shop.setVisibility(View.GONE);
                ll_store.setVisibility(View.GONE);
                ll_address.setVisibility(View.VISIBLE);
                tv_deliver_type.setText("快递配送");
                tv_final_money_des.setText("到货支付");
                ll_deliver_money.setVisibility(View.VISIBLE);
                tv_deliver_money.setText("¥" + bean.getDeliveryPrice());
                if (bean.getUserAddress() != null) {
                    deliveryAddress = bean.getUserAddress();
                    tv_user_name.setText(deliveryAddress.getConsignee());
                    tv_phone.setText(StringUtils.formatPhone(deliveryAddress.getPhone()));
                    // The label chip is hidden when the address has no label so an empty chip is
                    // not left showing.
                    if (!TextUtils.isEmpty(deliveryAddress.getLabel())){
                        tv_address_label.setText(deliveryAddress.getLabel());
                        tv_address_label.setVisibility(View.VISIBLE);
                    }else{
                        tv_address_label.setVisibility(View.GONE);
                    }
                    tv_address.setText(deliveryAddress.getProvinceName() + deliveryAddress.getCityName() + deliveryAddress.getDistrictName() + deliveryAddress.getAddress());
                    cl_add_address.setVisibility(View.GONE);
                    cl_address.setVisibility(View.VISIBLE);
                }
            }
        }
        // Rows are rebuilt on every preview so reloads do not append duplicates.
        llDrugList.removeAllViews();
        for (RecommendConfirmOrderDatailBean.MedicinesBean dbean : bean.getMedicines()) {
            View drugView = View.inflate(this, R.layout.item_recommend_confirm_order_druglist, null);
            ImageView iv_drug_img = drugView.findViewById(R.id.iv_drug_img);//图标
            TextView tv_insurance = drugView.findViewById(R.id.tv_insurance);//医保
            TextView tv_drug_name = drugView.findViewById(R.id.tv_drug_name);//名称
            TextView tv_pric = drugView.findViewById(R.id.tv_pric);//价格
            TextView tvDrugPriceElide = drugView.findViewById(R.id.tv_drug_price_elide);//删除线价格
            TextView tv_num = drugView.findViewById(R.id.tv_num);//数量
            ImageLoader.loadRoundImage(AppContextHolder.getContext(), iv_drug_img, dbean.getMedicinesSalePhoto(), 6);
            // The medicare flag is read from the order, not the row, so when it is 1 every row
            // shows the badge; otherwise the layout's default visibility applies.
            if (bean.getIsMedicare() == 1) {
                tv_insurance.setVisibility(View.VISIBLE);
            }
            // With a brand name the row reads "Brand Common Spec", otherwise "Common Spec".
            if (!TextUtils.isEmpty(dbean.getMedicinesName())) {
                tv_drug_name.setText(dbean.getMedicinesName() + " " + dbean.getMedicinesCommonName() + " " + dbean.getMedicinesSpecifications());
            } else {
                tv_drug_name.setText(dbean.getMedicinesCommonName() + " " + dbean.getMedicinesSpecifications());
            }
            // The struck-through reference price is the third-party price when the setting price
            // type is "0", and the smart face price for any other type.
            if (!"0".equals(dbean.getMedicinesSettingPriceType())) {
                tvDrugPriceElide.setText("¥" + dbean.getMedicinesSmartFacePrice());
            } else {
                tvDrugPriceElide.setText("¥" + dbean.getThirdPrice());
            }
            // setFlags replaces every paint flag, so anti-aliasing is set again alongside the
            // strike-through.
            tvDrugPriceElide.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvDrugPriceElide.setVisibility(View.VISIBLE);

            tv_pric.setText(BigDecimalUtils.keepTwoDecimals(dbean.getMedicinesPrice()));
            tv_num.setText("x" + dbean.getMedicinesUtil());
            llDrugList.addView(drugView);

        }
        // Up to five tags fill fixed slots: four in the first row and the fifth in a second row.
        // With two tags, slots 1 and 2 show and slots 3, 4 and the second row are hidden, which
        // also clears slots left visible by an earlier preview.
        List<String> supports = bean.getSupportAttr();
        if (supports != null && supports.size() > 0) {
            ll_supports.setVisibility(View.VISIBLE);
            ll_support_1.setVisibility(View.VISIBLE);
            tv_support_1.setText(supports.get(0));
            if (supports.size() > 1) {
                ll_support_2.setVisibility(View.VISIBLE);
                tv_support_2.setText(supports.get(1));
            }
            if (supports.size() > 2) {
                ll_support_3.setVisibility(View.VISIBLE);
                tv_support_3.setText(supports.get(2));
            }
            if (supports.size() > 3) {
                ll_support_4.setVisibility(View.VISIBLE);
                tv_support_4.setText(supports.get(3));
            }
            if (supports.size() > 4) {
                ll_supports_2.setVisibility(View.VISIBLE);
                tv_support_5.setText(supports.get(4));
            }
            if (supports.size() <= 3) {
                ll_support_4.setVisibility(View.GONE);
                ll_supports_2.setVisibility(View.GONE);
                if (supports.size() <= 2) {
                    ll_support_3.setVisibility(View.GONE);
                    if (supports.size() <= 1) {
                        ll_support_2.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            ll_supports.setVisibility(View.GONE);
        }
        //    保留俩位小数
        tv_group_pric.setText("¥" + BigDecimalUtils.keepTwoDecimals(bean.getTotalPrice()));

        if (!TextUtils.isEmpty(bean.getDiscountPrice() + "")) {
            // The rebate row appears only for a nonzero discount, shown as a negative amount with
            // two decimals.
            if(bean.getDiscountPrice()!=0) {
                tv_rebate_amount.setText("-¥" + BigDecimalUtils.keepTwoDecimals(bean.getDiscountPrice()));
                ll_rebate_amount.setVisibility(View.VISIBLE);
            }
        }
        // The payable price appears both on the total line and on the submit button.
        tv_final_money.setText("¥" + BigDecimalUtils.keepTwoDecimals(bean.getPrice()));
        tv_purchase.setText("提交订单" + " (¥" + BigDecimalUtils.keepTwoDecimals(bean.getPrice()) + ")");
    }

    @Override
    public void showError(Throwable e, String errorMsg) {
        // Any error replaces the content with the "no selectable store" view.
        showEmptyStatus();
    }


    @Override
    public void showConfirmOrder(RecommendConfirmOrderBean bean) {
        ToastUtils.showToast("下单成功！");
        ZhugeSDK.getInstance().track(this, "action_RecommendedOrderSuccess", new JSONObject());
        // Two bus events are posted so that other subscribed screens can react to the new order.
        RxBus.getInstance().post(10006);
        RxBus.getInstance().post(10011);
        // The success screen follows the same mode test as the preview: pickup goes to the generic
        // success screen, and hospital or express delivery goes to the recommendation success
        // screen.
        if ("1".equals(orderDetail.getPlayType()) || selectedDrugStoreId != 0) {
            OrderSuccessActivity.Companion.start(context, bean.getBatch_number());
        } else {
            if (orderDetail.getActualPlayType() == 2 || orderDetail.getActualPlayType() == 3) {
                RecommendDrugOrderSuccessActivity.launch(context, bean.getBatch_number());
            }
        }

        // The preceding drug-selection screen is closed through its static instance, and then this
        // screen finishes.
        RecommendSelectDrugActivity.instance.finish();
        finish();
    }

    @Override
    public void showInfoComplete(InfoCompleteBean bean) {
        // A null result does nothing; missing identity info shows the dialog, otherwise the order
        // is submitted.
        if (bean != null) {
            if (!bean.getIsUserInfo()) {
                showIdentityDialog(bean);
            } else {
                submitOrder();
            }
        }
    }

    /**
     * Confirming opens the identity form and dismisses the dialog; the order is not resubmitted
     * from here.
     */
    private void showIdentityDialog(InfoCompleteBean bean) {
        DialogBuilder dialogBuilder = new DialogBuilder(this, null, true);
        dialogBuilder.setTitle("");
        dialogBuilder.setContent("当前药品含有处方药品，请您前往填写身份证信息");
        dialogBuilder.setRightButtonTextColor(ColorUtils.getColor(context, R.color.colorPrimaryGreen));
        dialogBuilder.setLeftButton("取消", v -> dismissIdentityDialog(dialogBuilder, v));
        dialogBuilder.setRightButton("确认", v -> goImproveInformation(bean, dialogBuilder, v))
                .show();
    }

    private static void dismissIdentityDialog(DialogBuilder dialogBuilder, View v) {
        dialogBuilder.dismiss();
    }

    private void goImproveInformation(InfoCompleteBean bean, DialogBuilder dialogBuilder, View v) {
        ImproveInformationActivity.start(this, "", bean.getIsBingPhone());
        dialogBuilder.dismiss();
    }

    /**
     * Asks the user to confirm the pickup store or delivery address before submitting. It returns
     * with a toast when the needed address is missing, and for hospital delivery a department is
     * required too.
     */
    private void showAddressConfirmDialog() {
        DialogBuilder dialogBuilder = new DialogBuilder(this, null, true);
        if (selectedDrugStoreId != 0) {
            dialogBuilder.setTitle("仅可在选定的药店取货哦");
            dialogBuilder.setContent("药店地址：" + orderDetail.getDrugstoreAdress());
        } else {
            dialogBuilder.setTitle("请确认您的收货地址");
            if (orderDetail.getActualPlayType() == 2) {
                if (deliveryAddress == null || TextUtils.isEmpty(deliveryAddress.getDepartment())) {
                    showToast("请填写地址");
                    return;
                } else {
                    dialogBuilder.setContent("收货地址：" + deliveryAddress.getAddress() + deliveryAddress.getDepartment());
                }
            } else if (orderDetail.getActualPlayType() == 3) {
                if (deliveryAddress == null) {
                    showToast("请填写收货地址");
                    return;
                } else {
                    dialogBuilder.setContent("收货地址：" + deliveryAddress.getProvinceName() + deliveryAddress.getCityName() + deliveryAddress.getDistrictName() + deliveryAddress.getAddress());
                }
            }
        }
        dialogBuilder.setRightButtonTextColor(ColorUtils.getColor(context, R.color.colorPrimaryGreen));
        dialogBuilder.setLeftButton("取消", v -> dismissAddressDialog(dialogBuilder, v));
        dialogBuilder.setRightButton("确认", v -> confirmAddressAndSubmit(dialogBuilder, v))
                .show();
    }

    private static void dismissAddressDialog(DialogBuilder dialogBuilder, View v) {
        dialogBuilder.dismiss();
    }

    private void confirmAddressAndSubmit(DialogBuilder dialogBuilder, View v) {
        // The order is submitted before the dialog is dismissed.
        submitOrder();
        dialogBuilder.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 205 marks a picked store; a missing id extra yields -1, which is nonzero and
        // therefore also selects pickup mode.
        if (requestCode == REQUEST_SELECT_STORE && resultCode == 205) {
            if (data != null) {
                int drugStoreId = data.getIntExtra("drugStoreId", -1);
                selectedPrice = data.getStringExtra("price");
                selectedDrugStoreId = drugStoreId;
                // Coordinates are fetched first only when both are empty, the same rule initData
                // follows.
                if (TextUtils.isEmpty(latitude) && TextUtils.isEmpty(longitude)) {
                    requestLocation();
                } else {
                    requestConfirmInfo();
                    requestSelectStoreList();
                }
            }
        }

        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK) {
            if (data != null) {
                // The returned address replaces the current one and the card is redrawn; a
                // department marks a hospital bed entry, otherwise the full regional address and
                // label are shown.
                deliveryAddress = (RecommendDrugAddressBean) data.getSerializableExtra(ADDRESS_BEAN_KEY);
                cl_add_address.setVisibility(View.GONE);
                cl_address.setVisibility(View.VISIBLE);
                tv_user_name.setText(deliveryAddress.getConsignee());
                tv_phone.setText(StringUtils.formatPhone(deliveryAddress.getPhone()));
                if (TextUtils.isEmpty(deliveryAddress.getDepartment())) {
                    if (!TextUtils.isEmpty(deliveryAddress.getLabel())){
                        tv_address_label.setText(deliveryAddress.getLabel());
                        tv_address_label.setVisibility(View.VISIBLE);
                    }else{
                        tv_address_label.setVisibility(View.GONE);
                    }
                    tv_address.setText(deliveryAddress.getProvinceName() + deliveryAddress.getCityName() + deliveryAddress.getDistrictName() + deliveryAddress.getAddress());
                } else {
                    tv_address.setText(deliveryAddress.getAddress() + deliveryAddress.getDepartment());
                }
            }
        }
    }


    private void showEmptyStatus() {
        // Every current child of the status view is hidden before the empty view is set, so
        // earlier content does not stay on screen.
        for (int i = 0; i < mStatusView.getChildCount(); i++) {
            mStatusView.getChildAt(i).setVisibility(View.GONE);
        }
        View emptyView = LayoutInflater.from(this).inflate(R.layout.item_note_empty, null);
        ImageView iv_1 = emptyView.findViewById(R.id.iv_1);
        TextView tv_1 = emptyView.findViewById(R.id.tv_1);
        TextView tv_item_note_empty = emptyView.findViewById(R.id.tv_item_note_empty);
        iv_1.setImageDrawable(getResources().getDrawable(R.drawable.ic_input_address));
        tv_1.setText("暂无可选择的药店");
        tv_item_note_empty.setVisibility(View.GONE);
        mStatusView.setEmptyView(emptyView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_confirm_order;
    }

}

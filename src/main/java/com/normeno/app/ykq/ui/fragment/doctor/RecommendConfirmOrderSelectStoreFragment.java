/*
 * A bottom dialog in which the user picks how an order is fulfilled, then reports the choice
 * through selectCallback. Mode 1 hides the pharmacy list. Mode 2 shows a paged pharmacy list whose
 * selected id is returned on confirm. setData must run before the dialog builds its view, because
 * onCreateView reads customizeBean at once. It uses that data to set the initial selection and
 * tab, and starts loadStores. loadStores sends each page request, and its result feeds showStores
 * (rows) or showEmptyView. selectedStoreId, selectPlayType and pageNo are shared by the tab, row,
 * load-more and confirm handlers.
 */
package com.normeno.app.ykq.ui.fragment.doctor;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.a.AppConstants;
import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.doctor.RecommendConfirmOrderCustomizeBean;
import com.normeno.app.ykq.bean.doctor.SelectStoreBean;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.app.ykq.network.observer.ApiObserver;
import com.normeno.app.ykq.ui.activity.doctor.RecommendConfirmOrderActivity;
import com.normeno.app.ykq.ui.adapter.doctor.RecommendConfirmSelectStoreAdapter;
import com.normeno.app.ykq.utils.CommonUtils;
import com.normeno.app.ykq.utils.LocationHelper;
import com.normeno.lib.utils.DensityUtils;
import com.normeno.lib.rx.RxSchedulers;
import com.normeno.lib.widgets.DefaultItemDecoration;
import com.normeno.lib.widgets.LoadingDialog;
import com.normeno.lib.widgets.dialog.ValueCallback;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.SupportFragmentDelegate;

import okhttp3.RequestBody;

/**
 * 推荐处方订单选择适合药店的对话框
 */
public class RecommendConfirmOrderSelectStoreFragment extends DialogFragment implements ISupportFragment {


    /**
     * Order options supplied by setData. onCreateView and loadStores read them directly, so they
     * must be set before the view is created or the first access throws a NullPointerException.
     */
    RecommendConfirmOrderCustomizeBean customizeBean;
    private RecommendConfirmOrderActivity hostActivity;


    /**
     * Receives the confirm result: the chosen pharmacy id in mode 2, or 0 in any other mode.
     */
    ValueCallback selectCallback;

    private StatusViewLayout statusViewLayout;
    private TextView storeTab;
    private TextView deliveryTab;
    private TextView confirmButton;
    private TextView deliveryTimeHint;
    private TextView deliveryHint;
    private ImageView closeButton;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private RecommendConfirmSelectStoreAdapter storeAdapter;

    //记录选择的药店ID
    private int selectedStoreId = -1;

    /**
     * Current mode, set by the tabs and by the initial state in onCreateView. A value of 2 shows
     * the pharmacy list and makes confirm report selectedStoreId; any other value hides the list
     * and makes confirm report 0.
     */
    private int selectPlayType = 1; //1:药品配送 2:药店上门
    /**
     * One-based page requested by loadStores. Load-more increments it before the call, onFailure
     * steps it back, and the empty view's refresh link resets it to 1.
     */
    private int pageNo = 1;
    private LoadingDialog loadingDialog;

    /**
     * Must be called before the dialog is shown. The activity is cast to
     * RecommendConfirmOrderActivity, so passing any other activity throws ClassCastException here.
     */
    public void setData(
            RecommendConfirmOrderCustomizeBean customizeBean,
            ValueCallback selectTypeCall, Activity activity) {
        this.customizeBean = customizeBean;
        this.selectCallback = selectTypeCall;
        this.hostActivity = (RecommendConfirmOrderActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed before the layout is inflated, because a window feature can
        // only be requested before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View root = inflater.inflate(R.layout.fragment_recommend_confirm_order_select_store, container, false);

        closeButton = root.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭对话框
                dismiss();
            }
        });

        storeTab = root.findViewById(R.id.tv_1);
        deliveryTab = root.findViewById(R.id.tv_2);


        confirmButton = root.findViewById(R.id.tv_ok);
        deliveryTimeHint = root.findViewById(R.id.tv_delivere_time);
        deliveryHint = root.findViewById(R.id.tv_delivere);
        recyclerView = root.findViewById(R.id.recyclerView);
        statusViewLayout = root.findViewById(R.id.statusview);
        refreshLayout = root.findViewById(R.id.srl_list);
        loadingDialog = new LoadingDialog(getContext());

        // One-dp dividers in the background colour, drawn after the last row as well.
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getContext(), DensityUtils.dp2px(1.0F));
        itemDecoration.setShowLastDivider(true);
        itemDecoration.setDividerColor(R.color.bg);

        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Each load-more asks for the next page; showStores appends those rows to the existing
        // adapter.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
               pageNo++;
                loadStores();
            }
        });

        // Initial selection. When the saved mode is 2, the previously chosen pharmacy id is kept.
        // Otherwise the first pharmacy in customizeBean's list is preselected. With a null or
        // empty list the id stays -1.
        if (customizeBean.getSelectPlayType() == 2) {
            selectedStoreId = customizeBean.getDrugstoreID();
        } else {
            //默认选中
            if (customizeBean.getBean() != null && customizeBean.getBean().size() > 0) {
                selectedStoreId = customizeBean.getBean().get(0).getDrugstoreId();
            }
        }
        loadStores();
        // Pull-to-refresh is never used here. Load-more starts off, and onSuccess turns it on only
        // while more pages remain.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 2 with no pharmacy entries in customizeBean closes without calling
                // selectCallback at all. This check reads customizeBean's list, not the pages
                // loaded into the adapter.
                if (selectPlayType == 2 && (customizeBean.getBean() == null || customizeBean.getBean().size() == 0)) {
                    dismiss();
                } else {
                    // Example: in mode 2 with pharmacy 57 tapped, this calls accept(57). In mode 1
                    // it calls accept(0).
                    if (selectPlayType == 2) {
                        //选中的是药店上门
                        selectCallback.accept(selectedStoreId);
                    } else {
                        //选中的是药品配送
                        selectCallback.accept(0);
                    }
                    dismiss();
                }
            }
        });


        storeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 is refused with a toast when getPlayType is the string "1" or isOverTime
                // is true. Tab state and selectPlayType then stay unchanged.
                if ("1".equals(customizeBean.getPlayType())) {
                    Toast.makeText(getContext(), "暂无库存，无法选择该配送方式", Toast.LENGTH_LONG).show();
                } else if (customizeBean.isOverTime()) {
                    Toast.makeText(getContext(), "药店已打烊，无法选择该配送方式", Toast.LENGTH_LONG).show();
                } else {
                    storeTab.setTextColor(getResources().getColor(R.color.white));
                    storeTab.setBackgroundResource(R.drawable.icon_select_store_btn_1);
                    deliveryTab.setTextColor(getResources().getColor(R.color.color_333333));
                    deliveryTab.setBackgroundResource(R.drawable.icon_unselect_store_btn);
                    // The hint text depends on getActualPlayType. A value of 2 shows an
                    // estimated-time line plus a line naming the delivering pharmacy. A value of 3
                    // puts the pharmacy line in the time hint and hides the second hint. Any other
                    // value leaves both hints as they were.
                    if (customizeBean.getActualPlayType() == 2) {
                        deliveryTimeHint.setVisibility(View.VISIBLE);
                        deliveryHint.setVisibility(View.VISIBLE);
                        deliveryTimeHint.setText("预计60分钟送达");
                        deliveryHint.setText("由" + customizeBean.getDeliverydDrugstoreName() + "负责药品配送");
                    } else if (customizeBean.getActualPlayType() == 3) {
                        deliveryTimeHint.setVisibility(View.VISIBLE);
                        deliveryHint.setVisibility(View.GONE);
                        deliveryTimeHint.setText("由" + customizeBean.getDeliverydDrugstoreName() + "负责药品配送");
                    }
                    // Mode 1 hides the pharmacy list panel entirely.
                    statusViewLayout.setVisibility(View.GONE);
                    selectPlayType = 1;
                }
            }
        });


        // The list mode has no availability check, so it can always be chosen; it shows the
        // pharmacy list panel.
        deliveryTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliveryTab.setTextColor(getResources().getColor(R.color.white));
                deliveryTab.setBackgroundResource(R.drawable.icon_select_store_btn_1);
                storeTab.setTextColor(getResources().getColor(R.color.color_333333));
                storeTab.setBackgroundResource(R.drawable.icon_unselect_store_btn);
                deliveryHint.setVisibility(View.GONE);
                deliveryTimeHint.setVisibility(View.GONE);
                statusViewLayout.setVisibility(View.VISIBLE);
                selectPlayType = 2;

            }
        });

        /*判断当前选中的选择方式*/
        if ("1".equals(customizeBean.getPlayType()) || customizeBean.isOverTime()) {
            //无法选择药品配送，重置为药店上门
            deliveryTab.setTextColor(getResources().getColor(R.color.white));
            deliveryTab.setBackgroundResource(R.drawable.icon_select_store_btn_1);
            storeTab.setTextColor(getResources().getColor(R.color.color_333333));
            storeTab.setBackgroundResource(R.drawable.icon_unselect_store_btn);
            deliveryHint.setVisibility(View.GONE);
            deliveryTimeHint.setVisibility(View.GONE);
            statusViewLayout.setVisibility(View.VISIBLE);
            // Mode 1 is unavailable for this order, so the dialog opens in mode 2 whatever mode
            // was saved.
            selectPlayType = 2;
        } else {
            // Otherwise the saved mode is restored. A saved value other than 1 or 2 styles neither
            // tab and leaves the panels as laid out, and confirm then treats it like mode 1.
            selectPlayType = customizeBean.getSelectPlayType();
            if (selectPlayType == 1) {
                storeTab.setTextColor(getResources().getColor(R.color.white));
                storeTab.setBackgroundResource(R.drawable.icon_select_store_btn_1);
                deliveryTab.setTextColor(getResources().getColor(R.color.color_333333));
                deliveryTab.setBackgroundResource(R.drawable.icon_unselect_store_btn);
                if (customizeBean.getActualPlayType() == 2) {
                    deliveryTimeHint.setVisibility(View.VISIBLE);
                    deliveryHint.setVisibility(View.VISIBLE);
                    deliveryTimeHint.setText("预计60分钟送达");
                    deliveryHint.setText("由" + customizeBean.getDeliverydDrugstoreName() + "负责药品配送");
                } else if (customizeBean.getActualPlayType() == 3) {
                    deliveryTimeHint.setVisibility(View.VISIBLE);
                    deliveryHint.setVisibility(View.GONE);
                    deliveryTimeHint.setText("由" + customizeBean.getDeliverydDrugstoreName() + "负责药品配送");
                }
                statusViewLayout.setVisibility(View.GONE);
            } else if (selectPlayType == 2) {
                deliveryTab.setTextColor(getResources().getColor(R.color.white));
                deliveryTab.setBackgroundResource(R.drawable.icon_select_store_btn_1);
                storeTab.setTextColor(getResources().getColor(R.color.color_333333));
                storeTab.setBackgroundResource(R.drawable.icon_unselect_store_btn);
                deliveryHint.setVisibility(View.GONE);
                deliveryTimeHint.setVisibility(View.GONE);
                statusViewLayout.setVisibility(View.VISIBLE);
            }
        }

        // The mode-1 tab's label follows getActualPlayType; for other values it keeps the text
        // from the layout.
        if (customizeBean.getActualPlayType() == 2) {
            //支持药店闪送
            storeTab.setText("药店闪送");
        } else if (customizeBean.getActualPlayType() == 3) {
            storeTab.setText("快递配送");
        }
        return root;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The window is sized in onStart, where the dialog's window exists: full width, wrapped
        // height, anchored to the bottom of the screen.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_080808)));
            //获取屏幕分辨率
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Without an activity or window manager the method returns early. The background is
            // then already set, but the default size and position stay.
            if (getActivity() == null) {
                return;
            }
            WindowManager windowManager = getActivity().getWindowManager();
            if (null == windowManager) {
                return;
            }
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

        }
    }


    /*刷新药店列表UI*/
    private void showStores(List<SelectStoreBean.ListBean> stores) {

        // The first result creates the adapter with the current selectedStoreId, so the
        // preselected row is marked. Later pages are appended with addData.
        if (storeAdapter == null) {
            storeAdapter = new RecommendConfirmSelectStoreAdapter(stores,getContext(),selectedStoreId);
            recyclerView.setAdapter(storeAdapter);
            storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a row makes it the selection. The whole list is redrawn so the mark
                    // moves off the previous row.
                    SelectStoreBean.ListBean store = (SelectStoreBean.ListBean)adapter.getItem(position);
                    selectedStoreId = store.getDrugstoreId();
                    storeAdapter.setSelectedStoreId(selectedStoreId);
                    storeAdapter.notifyDataSetChanged();
                }
            });

            storeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    SelectStoreBean.ListBean store = (SelectStoreBean.ListBean)adapter.getItem(position);
                    // Only the distance view reacts; it opens map navigation to the pharmacy's
                    // longitude, latitude and address.
                    if (view.getId() == R.id.tv_distance) {
                       CommonUtils.navigateToMap(getActivity(),store.getLongitude(),store.getLatitude(),store.getAddress());
                    }
                }
            });

        } else {
            storeAdapter.addData(stores);
        }
    }

    /*显示空布局*/
    private void showEmptyView() {
        // Every child currently in the status layout is hidden before the new empty view is
        // installed, so earlier content does not show alongside it.
        for (int i = 0; i < statusViewLayout.getChildCount(); i++) {
            statusViewLayout.getChildAt(i).setVisibility(View.GONE);
        }
        View errorView = LayoutInflater.from(getContext()).inflate(R.layout.item_store_empty, null);

        ImageView image = errorView.findViewById(R.id.iv_1);
        TextView title = errorView.findViewById(R.id.tv_1);
        TextView note = errorView.findViewById(R.id.tv_item_note_empty);

        image.setImageDrawable(getResources().getDrawable(R.drawable.ic_input_address));
        title.setText("暂无可选择的药店");
        note.setText("刷新看看");
        // The refresh link restarts the request from page 1.
        note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo = 1;
                loadStores();
            }
        });
        statusViewLayout.setEmptyView(errorView);
    }


    public void loadStores() {
        // The loading dialog is shown for every page, including load-more pages, and both
        // callbacks hide it.
        showLoading("");
        // The request carries paging, the order's medicine list and diagnosis id, and the current
        // longitude and latitude from LocationHelper.
        RequestBody body = RequestParams.newBuilder()
                .put("pageNo", pageNo)
                .put("pageSize", AppConstants.PAGE_SIZE)
                .put("inventoryDetails", customizeBean.getMedicinesList())
                .put("diagnosisId", customizeBean.getDiagnosisId())
                .put("lng", LocationHelper.getInstance().getLongitude())
                .put("lat", LocationHelper.getInstance().getLatitude())
                .put("orderBy",1)
                .build();
        RetrofitClient.createService(YkqApiService.class).getHealthNotesDrugstores(body).compose(RxSchedulers.applySchedulers()).subscribe(new ApiObserver<SelectStoreBean>(true) {
            @Override
            public void onSuccess(SelectStoreBean bean) {
                hideLoading();
                // A null or empty list shows the empty view whatever the page number.
                if (bean.getList() == null || bean.getList().size() == 0) {
                    showEmptyView();
                } else {
                    statusViewLayout.showContent();
                    refreshLayout.finishLoadMore();
                    // Example: with 3 pages, receiving page 2 keeps load-more on, and receiving
                    // page 3 turns it off.
                    if(pageNo >= bean.getPages()) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    showStores(bean.getList());
                }
            }

            @Override
            protected void onFailure(Throwable e, String errorMsg) {
                hideLoading();
                // A failed load-more ends the footer's loading as failed and keeps the rows
                // already shown. A failed first page shows the empty view with its refresh link
                // instead.
                if (pageNo > 1) {
                    // Step back so the next load-more asks for the same page again.
                    pageNo--;
                    refreshLayout.finishLoadMore(false);
                } else {
                    showEmptyView();
                }
            }
        });
    }

    protected void showLoading(String loadingTip) {
        // A dialog that is still showing is dismissed first, then shown again with the new
        // message. loadingDialog is created in onCreateView, so this must not run before the view
        // exists.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.setMessage(loadingTip);
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Every ISupportFragment method from here on does nothing or returns null or false, so none of
     * that interface's behaviour takes effect for this dialog.
     */
    @Override
    public FragmentAnimator getFragmentAnimator() {
        return null;
    }

    @Override
    public void onSupportInvisible() {

    }

    @Override
    public void onNewBundle(Bundle bundle) {

    }

    @Override
    public void putNewBundle(Bundle bundle) {

    }

    @Override
    public boolean isSupportVisible() {
        return false;
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return null;
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return null;
    }

    @Override
    public void onSupportVisible() {

    }

    @Override
    public void enqueueAction(Runnable mRunnable) {

    }

    @Override
    public void post(Runnable mRunnable) {

    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle bundle) {

    }

    @Override
    public void onEnterAnimationEnd(@Nullable Bundle bundle) {

    }

    @Override
    public me.yokeyword.fragmentation.ExtraTransaction extraTransaction() {
        return null;
    }

    @Override
    public void setFragmentResult(int i, Bundle bundle) {

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {

    }

}

/*
 * Lets a user search one drugstore's goods by keyword, put them in a cart and go on to order
 * confirmation. initData reads the store id from the launching intent. initView wires the result
 * list, the search field, the history tags and the cart bar, and loadData asks the presenter for
 * the saved search history. Each search entry point sets keyword and then calls searchMedicinal.
 * The presenter answers through the View callbacks such as showFindDrugRight and
 * showSearchHistory. Cart count, total price and selected goods come from the shared
 * FindDrugViewModel, which this screen observes and changes through the adapter's add and reduce
 * callbacks.
 */
package com.normeno.app.ykq.ui.activity.search;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.a.AppConstants;
import com.normeno.app.ykq.bean.finddrug.FindDrugRightBean;
import com.normeno.app.ykq.bean.finddrug.GoodsItemBean;
import com.normeno.app.ykq.bean.home.AdBean;
import com.normeno.app.ykq.bean.search.DrugStatusBean;
import com.normeno.app.ykq.bean.search.HistoryMedicinal;
import com.normeno.app.ykq.bean.search.SearchMedicinalListBean;
import com.normeno.app.ykq.contract.nearby.MedicineSearchContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.home.MedicinalSearchPresenter;
import com.normeno.app.ykq.ui.FindDrugViewModel;
import com.normeno.app.ykq.ui.activity.finddrug.FindConfirmOrderActivity;
import com.normeno.app.ykq.ui.activity.finddrug.GoodsDetailActivity;
import com.normeno.app.ykq.ui.adapter.finddrug.FindDrugRightAdapter;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.widget.AddOrReduceView;
import com.normeno.app.ykq.widget.dialogcart.ShoppingCartDialog;
import com.normeno.app.ykq.widget.flowLayout.FlowLayout;
import com.normeno.app.ykq.widget.flowLayout.TagFlowAdapter;
import com.normeno.app.ykq.widget.flowLayout.TagFlowLayout;
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.utils.ColorUtils;
import com.normeno.lib.widgets.SimpleTextWatcher;
import com.normeno.lib.widgets.dialog.DialogBuilder;
import com.normeno.lib.widgets.roundview.RoundTextView;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * @explain 药店页面 搜索商品
 */
public class DrugStoreSearchMedicinalActivity extends BaseMVPCompatActivity<MedicinalSearchPresenter>
        implements MedicineSearchContract.View {
    @BindView(R.id.tfl_search_history)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.cl_search_history)
    ConstraintLayout mSearchHistory;
    @BindView(R.id.et_medicinal_name)
    EditText mMedicinalName;
    @BindView(R.id.iv_clear)
    ImageView mClear;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.root_view)
    ConstraintLayout rootView;
    @BindView(R.id.layout_status_view)
    StatusViewLayout layoutStatusView;
    @BindView(R.id.iv_del_history)
    ImageView ivDelHistory;
    @BindView(R.id.tv_search_tip)
    TextView tvSearchTip;
    @BindView(R.id.tv_history_search_text)
    TextView tvSearcHhistory;

    @BindView(R.id.layout_shopping_cart)
    View layout_shopping_cart;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_totalPrice)
    TextView tv_totalPrice;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.icon_shoppingCart)
    ImageView icon_shoppingCart;


    /**
     * Read once from the "drugStoreId" intent extra, then sent with every search, set on goods
     * before each cart change, and passed to the detail page and the cart dialog.
     */
    private String drugStoreId;
    /**
     * The committed, trimmed query. searchMedicinal reads this field, not the edit text, so every
     * entry point must set it first; a retry from the status view reuses the last value.
     */
    private String keyword;
    private FindDrugRightAdapter goodsAdapter;
    /**
     * Titles from the last history response, in the same order as the flow layout's tags, so a
     * tag's index selects its title.
     */
    List<String> historyTitles;
    private FindDrugViewModel viewModel;
    private TagFlowAdapter<String> historyFlowAdapter;
    private List<GoodsItemBean> goodsList;


    @Override
    @NonNull
    public BasePresenter initPresenter() {
        return MedicinalSearchPresenter.create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drug_store_search_medicinal;
    }

    @Override
    protected void initData() {
        super.initData();
        drugStoreId = getIntent().getStringExtra("drugStoreId");
    }

    /**
     * A separate list built from goodsList and handed to the adapter, so the adapter is not given
     * the bean's own list.
     */
    private List<GoodsItemBean> displayGoodsList = new ArrayList<>();

    @Override
    protected void initView(Bundle bundle) {

        viewModel = FindDrugViewModel.Companion.getInstance(null);

        // Runs before the observers below are attached, so the badge and price observers are set
        // up against totals for this store.
        viewModel.refreshCartTotalsForStore(drugStoreId);  //刷新数据

        new DefaultTitleBar.DefaultBuilder(mContext)
                .setTitle("搜索商品")
                .create();

        goodsAdapter = new FindDrugRightAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(goodsAdapter);
        // Keeps up to 20 off-screen rows built without rebinding them.
        mRecyclerView.setItemViewCacheSize(20);
        goodsAdapter.setOnItemClickListener(this::navigateToGoodsDetail);

        mMedicinalName.requestFocus();
        // The history tags wrap onto at most three lines.
        mFlowLayout.setMaxLine(3);
        mFlowLayout.setOnTagClickListener(this::onHistoryTagClick);
        mMedicinalName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only for non-blank text; input of only spaces hides it.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mClear.setVisibility(View.INVISIBLE);
                } else {
                    mClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // The key listener returns false, so the edit text still gets the Enter key itself.
        mMedicinalName.setOnKeyListener(this::onSearchKeyEvent);

        viewModel.getSelectGoodsCountData().observe(this, this::updateCartBadge);

        viewModel.getSelectGoodsTotalPrice().observe(this, new Observer<Double>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onChanged(@Nullable Double price) {
                if (price != null) {
                    // A null price leaves the previous text in place; otherwise the formatted
                    // amount is prefixed with the ¥ sign.
                    tv_totalPrice.setText("\u00A5" + BigDecimalUtils.formatTwoDecimals(price));
                }
            }
        });

        icon_shoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingCartDialog shoppingCartDialog = new ShoppingCartDialog();
                // The cart dialog is scoped to this store, and each opening is logged as an
                // "action_ShopCart" analytics event.
                shoppingCartDialog.setDrugStoreId(drugStoreId.toString());
                shoppingCartDialog.show(getSupportFragmentManager(), "cartGoods");
                ZhugeSDK.getInstance().track(DrugStoreSearchMedicinalActivity.this, "action_ShopCart", new JSONObject());
            }
        });

        viewModel.getSelectGoodsListData().observe(this, this::updateGoodsList);

        // throttleFirst passes only the first tap in each one-second window, so a quick double tap
        // opens the order screen once.
        RxView.clicks(tv_confirm).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::goToConfirmOrder);

        // A retry reruns the search with the stored keyword and store id.
        layoutStatusView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchMedicinal();
            }
        });
    }

    private void navigateToGoodsDetail(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, so the tapped row's product id is the one
        // opened.
        GoodsDetailActivity.Launcher.startActivity(mContext, drugStoreId, goodsAdapter.getData().get(position).getProductId());// 传递商品id
    }

    /**
     * The tag index i picks the title from historyTitles. It fills the field and searches, and
     * returns true so the click is consumed.
     */
    private boolean onHistoryTagClick(View view, int i, FlowLayout flowLayout) {
        keyword = historyTitles.get(i);
        mMedicinalName.setText(historyTitles.get(i));
        searchMedicinal();
        return true;
    }

    private boolean onSearchKeyEvent(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN triggers the search, so one Enter press does not search twice on its
        // down and up events.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            keyword = mMedicinalName.getText().toString().trim();
            searchMedicinal();
        }
        return false;
    }

    // 角标刷新
    private void updateCartBadge(Integer count) {
        if (count == null) {
            return;
        }
        if (count <= 0) {
            layout_shopping_cart.setVisibility(View.GONE);
        } else {
            layout_shopping_cart.setVisibility(View.VISIBLE);
            String countText = (count > 99) ? "99+" : (count + "");
            tv_count.setText(countText);
        }
    }

    // 商品列表刷新
    private void updateGoodsList(CopyOnWriteArrayList list) {
        if (goodsAdapter != null) {
            goodsAdapter.setSelectGoodsList(list);
            goodsAdapter.notifyDataSetChanged();
        }
    }


    // 去确认订单
    private void goToConfirmOrder(Object o) throws Exception {
        startNewActivity(FindConfirmOrderActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with endTrack in onPause under the same page name, so each visible stretch of the
        // screen is timed.
        ZhugeSDK.getInstance().startTrack("page_SearchOnlineMedicines"); //开始统计 页面浏览时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZhugeSDK.getInstance().endTrack("page_SearchOnlineMedicines", new JSONObject()); //结束统计 页面浏览时长
    }


    @Override
    protected void loadData() {
        // History is always asked for as page 1 with the app's page size.
        RequestBody body = RequestParams.newBuilder()
                .put("pageNum", 1)// 页码默认传1
                .put("pageSize", AppConstants.PAGE_SIZE)// 传送每页展示的数据条数
                .buildBody();
        mPresenter.loadSearchHistory(body);

    }

    //region onClick Handle

    @OnClick({R.id.iv_left, R.id.iv_clear, R.id.iv_del_history, R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_clear:
                // Clearing the text hides the clear icon through the watcher, but keyword keeps
                // its last value.
                mMedicinalName.setText("");
                break;
            case R.id.iv_del_history:
                showClearHistoryDialog();
                break;
            case R.id.tv_search:
                keyword = mMedicinalName.getText().toString().trim();
                searchMedicinal();
                break;
        }
    }

    //endregion Click Handle

    //region Request

    /**
     * 搜索商品
     */
    private void searchMedicinal() {
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入药品名");
            return;
        }

        Map<String, Object> map = RequestParams.newBuilder()
                .put("drugstoreId", drugStoreId)
                .put("searchText", keyword)
                .buildMap();

        mPresenter.loadFindDrugRights(map);
    }

    /**
     * Asks the presenter to clear history with the current user's token; the view is updated later
     * in onHistoryCleared.
     */
    private void requestWithUserToken() {
        String token = AppPreferences.getInstance().getUserInfo().getUserToken();
        mPresenter.clearSearchHistory(token);
    }


    @Override
    public void showFindDrugRight(FindDrugRightBean bean) {

        // Each result swaps the history panel for the status view and closes the keyboard.
        hideKeyboard();
        //搜索商品
        mSearchHistory.setVisibility(View.GONE);
        layoutStatusView.setVisibility(View.VISIBLE);
        // Content shows only for a non-null bean with non-null, non-empty data. Any other case
        // hides the tip and shows the not-found empty state.
        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
            goodsList = bean.getData();
            layoutStatusView.showContent();
            tvSearchTip.setVisibility(View.VISIBLE);

            displayGoodsList = (new ArrayList(goodsList));
            goodsAdapter.setNewData(displayGoodsList);

            // The cart listeners are registered again each time results arrive.
            setupGoodsCallbacks();
        } else {
            tvSearchTip.setVisibility(View.GONE);
            layoutStatusView.setEmptyText("未找到符合条件的药品");
            layoutStatusView.showEmpty();
        }
    }


    @Override
    public void showSearchResult(SearchMedicinalListBean bean, boolean isRefresh) {

    }

    @Override
    public void showSearchHistory(List<HistoryMedicinal> bean) {
        // A null or empty history leaves the history views as they were. Otherwise the titles and
        // the tag adapter are rebuilt from scratch.
        if (bean != null && bean.size() != 0) {
            ivDelHistory.setVisibility(View.VISIBLE);
            tvSearcHhistory.setVisibility(View.VISIBLE);
            historyTitles = new ArrayList<>();
            historyTitles.addAll(extractHistoryTitles(bean));
            historyFlowAdapter = new TagFlowAdapter<String>(historyTitles) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    RoundTextView roundTextView = (RoundTextView) LayoutInflater.from(DrugStoreSearchMedicinalActivity.this)
                            .inflate(R.layout.flow_layout_tv, mFlowLayout, false);
                    roundTextView.setText(s);
                    return roundTextView;
                }
            };
            mFlowLayout.setAdapter(historyFlowAdapter);
        }
    }

    @Override
    public void showAd(AdBean bean) {

    }

    @Override
    public void showDrugStatus(DrugStatusBean bean, boolean isExist) {

    }

    @Override
    public void showLoading() {
        // Hides the tip and puts the status view in its empty state with the not-found text.
        tvSearchTip.setVisibility(View.GONE);
        layoutStatusView.setEmptyText("未找到符合条件的药品");
        layoutStatusView.showEmpty();
    }

    @Override
    public void onHistoryCleared() {
        // Hides the delete icon and the label, empties the titles and asks the tag adapter to
        // redraw.
        ivDelHistory.setVisibility(View.GONE);
        tvSearcHhistory.setVisibility(View.GONE);
        historyTitles.clear();
        if (historyFlowAdapter != null) {
            historyFlowAdapter.notifyDataChanged();
        }
    }

    @Override
    public void showNetworkError() {
        layoutStatusView.showError();
    }
    //endregion Request

    private List<String> extractHistoryTitles(List<HistoryMedicinal> bean) {
        List<String> mTitles = new ArrayList<>();
        for (int i = 0; i < bean.size(); i++) {
            mTitles.add(bean.get(i).getSearchTitle());
        }
        return mTitles;
    }


    /**
     * Connects the adapter's quantity steppers to the shared cart model, setting this store's id
     * on each item before it is added or removed.
     */
    private void setupGoodsCallbacks() {

        goodsAdapter.setAddOrReduceListener(new FindDrugRightAdapter.AddOrReduceListener() {

            @Override
            public void onReduceListener(int position, int count) {
                //reduce

                if (viewModel != null) {
                    // position indexes the adapter's current data, so the row that was stepped is
                    // the one changed.
                    GoodsItemBean bean = goodsAdapter.getData().get(position);
                    bean.mDrugStoreId = drugStoreId;
                    viewModel.removeFromCart(bean, count);  //从购物车删除商品
                }
            }

            @Override
            public void onAddListener(int position, int count, @NotNull AddOrReduceView addOrReduceView) {

                //add
                if (viewModel != null) {
                    GoodsItemBean bean = goodsAdapter.getData().get(position);
                    if (bean != null) {
                        bean.mDrugStoreId = drugStoreId;
                        // If the cart rejects the add, the stepper is rolled back by count. For
                        // example, a stepper at 3 after adding 1 is set back to 2. Only an
                        // accepted add plays the animation.
                        if(viewModel.addToCart(bean, count)) {
                            // A zero delay still posts the animation as a later main-thread
                            // message, so it runs after the current click handling finishes.
                            mRecyclerView.postDelayed(() -> animateAdd(position, addOrReduceView), 0);
                        } else {
                            int tempCount  = addOrReduceView.getCount() - count;
                            addOrReduceView.setCountShow(tempCount);
                        }
                    }
                }
            }

            private void animateAdd(int position, AddOrReduceView addOrReduceView) {
                // The holder is null when the row is off screen, and then no animation plays.
                // Otherwise the animation runs over rootView from the row's add icon toward the
                // count badge.
                RecyclerView.ViewHolder vh = mRecyclerView.findViewHolderForAdapterPosition(position);
                if(vh != null) {
                    View itemView = vh.itemView;
                    if (itemView != null) {
                        addOrReduceView.addGoods2CartAnim(DrugStoreSearchMedicinalActivity.this,
                                rootView, itemView.findViewById(R.id.iv_goods_add), tv_count);
                    }
                }

            }
        });
    }

    //region 清空历史搜索记录

    /** 清空列表搜索历史记录 dialog */
    protected void showClearHistoryDialog() {
        // Builds a confirm dialog with a blue confirm button. Cancel only dismisses it; confirm
        // requests the history clear and then dismisses it.
        DialogBuilder builder = new DialogBuilder(this, null, true);
        builder.setContent("确认清空历史搜索记录？");
        builder.setRightButtonTextColor(ColorUtils.getColor(mContext, R.color.color_007AFF));
        builder.setLeftButton("取消", v -> dismissDialog(builder, v)).show();
        builder.setRightButton("确定", v -> onClearHistoryConfirmed(builder, v)).show();
    }

    /**
     * The clicked view is not used.
     */
    private static void dismissDialog(DialogBuilder dialog, View v) {
        dialog.dismiss();
    }

    private void onClearHistoryConfirmed(DialogBuilder dialog, View v) {
        requestWithUserToken();
        dialog.dismiss();
    }
    //endregion 清空搜索记录

}

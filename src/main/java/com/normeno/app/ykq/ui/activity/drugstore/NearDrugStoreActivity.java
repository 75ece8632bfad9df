/*
 * Lists nearby drug stores in a RecyclerView with pull-to-refresh and load-more. The location and
 * city code are read once from LocationHelper, and every refresh or page request goes through
 * loadData to the presenter's loadStores with a refresh flag. The presenter replies through the
 * DrugStoreContract.DrugStoreView callbacks: showStores, clearStores, showRefreshing and
 * showError. The adapter is built on the first batch of stores, and later batches only notify it.
 * Tapping a row opens FindDrugActivity with the store id, and tapping the distance text opens map
 * navigation.
 */
package com.normeno.app.ykq.ui.activity.drugstore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.DrugStore.DrugStoreBean;
import com.normeno.app.ykq.contract.drugstore.DrugStoreContract;
import com.normeno.app.ykq.presenter.drugstore.DrugStoreListPresenter;
import com.normeno.app.ykq.ui.activity.finddrug.FindDrugActivity;
import com.normeno.app.ykq.ui.adapter.drugstore.NearDrugStoreAdapter;
import com.normeno.app.ykq.utils.CommonUtils;
import com.normeno.app.ykq.utils.LocationHelper;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.utils.DensityUtils;
import com.normeno.lib.widgets.DefaultItemDecoration;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

import java.util.List;

/**
 * description : 附近门店列表
 */
public class NearDrugStoreActivity extends BaseMVPCompatActivity<DrugStoreListPresenter>
    implements DrugStoreContract.DrugStoreView {

  /**
   * Passes no extras, because the screen takes its location from LocationHelper instead.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, NearDrugStoreActivity.class);
    context.startActivity(intent);
  }

  @BindView(R.id.srl_near_store)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.status_near_store)
  StatusViewLayout mStatusViewLayout;
  @BindView(R.id.rv_near_store)
  RecyclerView mRecyclerView;

  /**
   * Stays null until the first showStores call creates it in bindDrugStores.
   */
  private NearDrugStoreAdapter adapter;
  /**
   * Kept as strings and parsed to doubles on every request in loadData.
   */
  private String longitude;
  private String latitude;
  private String cityCode;

  @NonNull
  @Override
  public BasePresenter initPresenter() {
    return DrugStoreListPresenter.create();
  }

  /**
   * These fields are assigned only here, so later requests keep using this snapshot even if the
   * helper's location changes afterwards.
   */
  @Override
  protected void initParam() {
    super.initParam();
    longitude = LocationHelper.getInstance().getLongitude();
    latitude = LocationHelper.getInstance().getLatitude();
    cityCode = LocationHelper.getInstance().getCityCode();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_near_drug_store;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    new DefaultTitleBar.DefaultBuilder(this).setTitle(getString(R.string.near_drug_store)).create();

    // Retry reloads from the first page through initData.
    mStatusViewLayout.setOnRetryListener(new RetryClickListener());
    mStatusViewLayout.showContent();
    setupList();
  }

  private void setupList() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

    DefaultItemDecoration decoration = new DefaultItemDecoration(mContext,
        DensityUtils.dp2px(1.0F));
    decoration.setColorRes(R.color.color_F5F5F5);
    decoration.setShowLastLine(true);
    mRecyclerView.addItemDecoration(decoration);

    initRefreshLayout(mRefreshLayout);

    mRefreshLayout.autoRefresh();
    mRefreshLayout.setEnableLoadMore(true);
    // Pulling down restarts the list from the first page.
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refresh) {
        loadData(true);
      }
    });
    // Pulling up asks the presenter for the next page.
    mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout load) {
        loadData(false);
      }
    });
  }

  @Override
  protected void initData() {
    loadData(true);
  }

  /**
   * A refresh clears the no-more-data flag, so that load-more works again after an earlier list
   * reached its end. Double.valueOf throws if latitude or longitude is null or not numeric. Note
   * that latitude is passed before longitude.
   */
  private void loadData(boolean isRefresh) {
    if (isRefresh) {
      mRefreshLayout.setNoMoreData(false);
    }

    mPresenter
        .loadStores(Double.valueOf(latitude),
            Double.valueOf(longitude), cityCode, isRefresh);
  }

  /**
   * Does not empty the adapter. It ends the load-more spinner and blocks further load-more until
   * the next refresh resets the flag in loadData.
   */
  @Override
  public void clearStores() {
    if (mRefreshLayout != null) {
      mRefreshLayout.finishLoadMoreWithNoMoreData();
    }
  }

  /**
   * The flag is not read. Only the load-more spinner is finished.
   */
  @Override
  public void showRefreshing(boolean isLoaMore) {
    if (mRefreshLayout != null) {
      mRefreshLayout.finishLoadMore();
    }
  }

  /**
   * The null checks cover callbacks that arrive after unbind has set the bound views to null.
   */
  @Override
  public void showError() {
    if (mStatusViewLayout != null) {
      mStatusViewLayout.showError();
    }
  }

  /**
   * An empty batch leaves the status layout unchanged, so an error view stays visible. A non-empty
   * batch switches back to content, and binding then runs in both cases.
   */
  @Override
  public void showStores(int total,List<DrugStoreBean> drugStores, boolean isLoaMore) {
    if (!drugStores.isEmpty()) {
      mStatusViewLayout.showContent();
    }

    bindDrugStores(total,drugStores, isLoaMore);
  }

  /**
   * The first call hands the list to a new adapter and wires up the click handlers. Later calls
   * only notifyDataSetChanged, so new items must already be in the list the adapter holds.
   */
  private void bindDrugStores(int total, List<DrugStoreBean> drugStores, boolean isLoaMore) {
    if (adapter == null) {
      adapter = new NearDrugStoreAdapter(drugStores);
      mRecyclerView.setAdapter(adapter);

      adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
          DrugStoreBean bean = (DrugStoreBean) adapter.getItem(position);
          // Of the child views, only the distance text reacts: it starts navigation to the store's
          // coordinates with its name.
          if (bean != null && view.getId() == R.id.tv_item_drug_store_distance) {
            CommonUtils.navigateToMap(NearDrugStoreActivity.this,bean.getLongitude(), bean.getLatitude(), bean.getDrugstore_name());
          }
        }
      });

      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          DrugStoreBean bean = (DrugStoreBean) adapter.getItem(position);
          if (bean != null){
            Intent intent = new Intent(mContext, FindDrugActivity.class);
            // The id is sent as a String extra under "drug_store_id" by concatenating it with an
            // empty string.
            intent.putExtra("drug_store_id", "" + bean.getId());
            startActivity(intent);
          }
        }
      });

    } else {
      adapter.notifyDataSetChanged();
    }

    // The header is rebuilt only when the flag is true. Old headers are removed first, so at most
    // one count header exists. For example, a total of 12 is formatted into
    // near_drug_store_count_x.
    if (isLoaMore) {
      adapter.removeAllHeaderView();
      View header = LayoutInflater.from(mContext)
          .inflate(R.layout.item_near_drug_header, null);
      TextView tvCount = header.findViewById(R.id.tv_item_near_drug_store_count);
      tvCount.setText(getString(R.string.near_drug_store_count_x,total));
      adapter.addHeaderView(header);
    }
  }


  /**
   * Reruns initData, which calls loadData(true) and fetches the first page again.
   */
  class RetryClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      NearDrugStoreActivity.this.initData();
    }
  }
}

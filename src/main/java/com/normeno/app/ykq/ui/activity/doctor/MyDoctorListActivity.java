/*
 * Shows the user's doctors in a pull-to-refresh list with load-more, fetching pages through
 * MyDoctorListPresenter and turning its callbacks into refresh-layout and status-view states.
 * loadData takes the cached coordinates from LocationHelper and passes them to setLocation, which
 * stores them and starts the first refresh. Later pull-to-refresh, load-more and retry all go
 * through loadDoctors with those same coordinates. The adapter is created from the first list
 * delivered and is only notified after that, so later results appear only through changes to that
 * same list instance. Tapping a row opens the doctor's details, while its chat, distance and
 * portrait children open chat or login, map navigation or an image viewer.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.contract.doctor.MyDoctorContract;
import com.normeno.app.ykq.bean.doctor.DoctorBean;
import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.presenter.business.MyDoctorListPresenter;
import com.normeno.app.ykq.ui.activity.ImageBrowseActivity;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.app.ykq.ui.adapter.doctor.MyDoctorAdapter;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.CommonUtils;
import com.normeno.app.ykq.utils.LocationHelper;
import com.normeno.app.ykq.utils.ToastUtils;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.json.JSONObject;

/**
 * 功能描述：我的医生
 */
public class MyDoctorListActivity extends BaseMVPCompatActivity<MyDoctorListPresenter>
    implements MyDoctorContract.MyDoctorView {

  @BindView(R.id.srl_my_doctor)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.status_my_doctor)
  StatusViewLayout mStatusViewLayout;
  @BindView(R.id.rv_my_doctor_list)
  RecyclerView mRecyclerView;

  private MyDoctorAdapter doctorAdapter;

  /**
   * Written only by setLocation and reused for every page request, so paging never rereads the
   * location.
   */
  private double latitude;
  private double longitude;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_doctor_list;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void initView(Bundle bundle) {
    new DefaultTitleBar.DefaultBuilder(this)
        .setTitle(getString(R.string.my_doctor))
        .create();
    // Retry starts a full refresh, which also resets the no-more-data flag.
    mStatusViewLayout.setOnRetryListener(new RetryListener());
    // The loading state stays until a presenter callback switches it to content, empty or error.
    mStatusViewLayout.showLoading();
    initRefresh();
  }

  private void initRefresh() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

    initRefreshLayout(mRefreshLayout);
    mRefreshLayout.setEnableLoadMore(true);
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadDoctors(true);
      }
    });
    mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadDoctors(false);
      }
    });
  }

  @Override
  protected void loadData() {
    final LocationHelper instance = LocationHelper.getInstance();
    // Uses whatever location LocationHelper holds when data loads; no new fix is requested here,
    // and setLocation immediately starts the first request.
    setLocation(Double.valueOf(instance.getLatitude()), Double.valueOf(instance.getLongitude()));
  }

  @Override
  public void onRequestFinished() {
    // The fields are null once the binding is cleared, so a callback that arrives after that is
    // skipped instead of crashing.
    if (mRefreshLayout != null && mStatusViewLayout != null) {
      mRefreshLayout.finishRefresh();
      mStatusViewLayout.showError();
    }
  }

  @Override
  public void clearDoctors() {
    if (mRefreshLayout != null) {
      // Marks the list as exhausted, so the footer stops offering load-more until
      // loadDoctors(true) clears the flag.
      mRefreshLayout.finishLoadMoreWithNoMoreData();
    }
  }

  @Override
  public void showRefreshing(boolean shown) {
    if (mRefreshLayout != null) {
      // The shown argument is ignored; this only ends the load-more animation.
      mRefreshLayout.finishLoadMore();
    }
  }

  @Override
  public void hideLoading() {
    super.hideLoading();
    if (mStatusViewLayout != null) {
      // showDoctors switches to content only for a non-empty list, so an empty first page leaves
      // this empty state showing.
      mStatusViewLayout.showEmpty();
    }
  }

  @Override
  public void showDoctors(List<DoctorBean> list, boolean isMore) {
    if (!list.isEmpty()) {
      mStatusViewLayout.showContent();
    }
    // Runs even for an empty list, so the adapter is still created on the first response.
    bindAdapter(list);
  }

  private void bindAdapter(List<DoctorBean> datas) {
    // The first call builds the adapter and its listeners from datas; later calls ignore their
    // argument and only notify.
    if (doctorAdapter == null) {
      doctorAdapter = new MyDoctorAdapter(datas);
      mRecyclerView.setAdapter(doctorAdapter);
      doctorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

          DoctorBean doctor = (DoctorBean) adapter.getItem(position);
          // getItem can return null for a position no longer in the data, so such taps are
          // dropped.
          if (doctor == null) {
            return;
          }
          switch (view.getId()) {
            case R.id.tv_item_my_doctor_chat: {
              // Chat needs a logged-in user; otherwise the login screen opens.
              if (AppPreferences.getInstance().isLoggedIn()) {
                UserInfoBean userInfo = AppPreferences.getInstance().getUserInfo();
                // Both avatars are stored in preferences, under "my_avatar" and "avatar", before
                // the chat screen starts, and the doctor's avatar also goes into the intent.
                AppPreferences.getInstance().putString("my_avatar", userInfo.getHead_portrait());
                AppPreferences.getInstance().putString("avatar", doctor.getDoctorHeadPhoto());
                //发起聊天请求，打开聊天界面
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("userId", doctor.getEaseMoUserId());
                intent.putExtra("nick_name", doctor.getDoctorName());
                intent.putExtra("avatar", doctor.getDoctorHeadPhoto());
                startActivity(intent);
              } else {
                startActivity(LoginActivity.class);
              }
              break;
            }
            case R.id.tv_item_my_doctor_distance: {
              // Longitude is passed before latitude, which is the argument order navigateToMap
              // takes here.
              CommonUtils.navigateToMap(
                  MyDoctorListActivity.this, doctor.getLongitude(),
                  doctor.getLatitude(), doctor.getDoctorInstitutionName());
              break;
            }
            case R.id.iv_item_my_doctor_portrait: {
              // The image viewer opens only when the doctor has a non-empty photo URL.
              if (!TextUtils.isEmpty(doctor.getDoctorHeadPhoto())) {
                ImageBrowseActivity.open(mContext, doctor.getDoctorHeadPhoto());
              }
              break;
            }
          }
        }
      });
      doctorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

          DoctorBean doctor = (DoctorBean) adapter.getItem(position);
          if (doctor == null) {
            return;
          }
          // Only doctors whose status flag is true open the details page; any other doctor shows a
          // warning toast.
          if (doctor.isDoctorStatus()) {
            // The numeric id is turned into a string by concatenating it with an empty string.
            DoctorDetailsActivity.start(mContext, "" + doctor.getId());
          } else {
            ToastUtils.show("账号异常", R.drawable.icon_toast_warning);
          }
        }
      });
    } else {
      doctorAdapter.notifyDataSetChanged();
    }
  }

  class RetryListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
      loadDoctors(true);
    }
  }

  private void loadDoctors(boolean isRefresh) {
    if (isRefresh) {
      // Clears the no-more-data flag that clearDoctors sets, so load-more works again after a
      // reload.
      mRefreshLayout.setNoMoreData(false);
    }
    // isRefresh is passed on unchanged; true for pull-to-refresh, retry and the first load, false
    // for load-more.
    mPresenter.requestDoctorList(latitude, longitude, isRefresh);
  }

  /**
   * 设置位置
   */
  private void setLocation(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
    loadDoctors(true);
  }

  @Override
  @NonNull
  public BasePresenter initPresenter() {
    return MyDoctorListPresenter.newInstance();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Renotifies the adapter on return to the page so that changes to its list made meanwhile are
    // redrawn.
    if (doctorAdapter != null) {
      doctorAdapter.notifyDataSetChanged();
    }
    // Starts timing "page_MyDoctor"; onPause ends the same name, so the two calls bracket each
    // visible period.
    ZhugeSDK.getInstance().startTrack("page_MyDoctor");
  }

  @Override
  protected void onPause() {
    super.onPause();
    ZhugeSDK.getInstance().endTrack("page_MyDoctor", new JSONObject());
  }
}

/*
 * Shows the drug store home layout and pairs it with a StoreInfoPresenter through the MVP base
 * activity. Its view-setup and data-loading hooks do nothing here, so the screen adds no behaviour
 * of its own beyond choosing the layout and presenter.
 */
package com.normeno.app.ykq.ui.activity.drugstore;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.contract.drugstore.BaseContract;
import com.normeno.app.ykq.presenter.drugstore.StoreInfoPresenter;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;

public class DrugStoreHomeActivity extends BaseMVPCompatActivity<StoreInfoPresenter>
    implements BaseContract.BaseView {

  @Override
  protected int getLayoutId() {
    return R.layout.activity_drug_store_home;
  }

  @NonNull
  @Override
  public BasePresenter initPresenter() {
    return StoreInfoPresenter.create();
  }

  @Override
  protected void initView(Bundle savedInstanceState) {

  }

  @Override
  protected void initData() {

  }
}

/*
 * Presenter for a group-purchase status screen keyed by batchNumber, which setBatchNumber
 * supplies. requestGroupStatus zips the status request with a goods request and attaches the goods
 * to the status bean. It then pushes that bean to several view callbacks and records the member
 * count in joinedCount. refreshGroupStatus later reloads only the status and compares its member
 * count with joinedCount to decide whether members are redrawn. Through PagingPresenter,
 * getRequest builds a status request with location fields, but extractList returns null, so
 * loadPage produces no list rows here.
 */
package com.normeno.app.ykq.presenter.group;

import com.normeno.app.ykq.bean.group.GroupGoodsApiBean;
import com.normeno.app.ykq.bean.group.GroupStatusBean;
import com.normeno.app.ykq.bean.group.JoinOrderUserListBean;
import com.normeno.app.ykq.contract.group.GroupStatusContract;
import com.normeno.app.ykq.group.GroupStatusModel;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.data.protocol.BaseResponseBean;
import com.normeno.lib.rx.ResponseTransformer;
import com.normeno.lib.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GroupStatusPresenter extends PagingPresenter<GroupStatusContract.Model, GroupStatusContract.View, BaseResponseBean<GroupStatusBean>, String> {
  /**
   * Batch identifier sent with every status request; null until setBatchNumber is called.
   */
  String batchNumber;

  /**
   * Sent only by getRequest, as lat and lng; nothing in this class assigns them.
   */
  double latitude;
  double longitude;
  /**
   * Member count from the last load, compared by refreshGroupStatus to spot membership changes;
   * starts at 0.
   */
  int joinedCount;

  @Override
  protected GroupStatusContract.Model createModel() {
    return getApi();
  }

  public static GroupStatusPresenter newInstance() {
    return new GroupStatusPresenter();
  }

  protected GroupStatusModel getApi() {
    return GroupStatusModel.newInstance();
  }

  /**
   * Paging request used by PagingPresenter.loadPage. It sends the batch number, both coordinates
   * and a token entry, and returns the raw BaseResponseBean without ResponseTransformer, because
   * loadPage hands the raw response to extractList.
   */
  @Override
  protected Observable<BaseResponseBean<GroupStatusBean>> getRequest() {
    Map<String, Object> params = RequestParams.newBuilder()
        .put("batchNumber", batchNumber)
        .put("lat", Double.valueOf(latitude))
        .put("lng", Double.valueOf(longitude))
        .put("token", "token")
        .build();
    return model.fetchGroupStatus(params);
  }

  public void requestGroupStatus() {

    Observable<GroupStatusBean> observable = fetchStatus();

    // The goods request is sent with an empty parameter map.
    Map<String, Object> params = RequestParams.newBuilder().build();
    Observable<GroupGoodsApiBean> observableGoods = model.fetchGroupGoods(params).compose(new ResponseTransformer<>());

    // zip waits for both requests and emits one merged result, setting the goods list on the
    // status bean and returning that same bean. If either request fails, the whole stream fails
    // into ErrorHandlerObserver. Requests are subscribed on the io scheduler and results are
    // delivered on the main thread.
    Disposable d = Observable.zip(observable, observableGoods, new BiFunction<GroupStatusBean, GroupGoodsApiBean, GroupStatusBean>() {
      @Override
      public GroupStatusBean apply(GroupStatusBean groupStatusBean, GroupGoodsApiBean groupGoodsApiBean) throws Exception {
        if (groupStatusBean != null && groupGoodsApiBean != null){
          groupStatusBean.setGoods(groupGoodsApiBean.groupPurchasesList);
        }
        return groupStatusBean;
      }
    }).observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new LoadingConsumer<GroupStatusBean>(view) {
          @Override
          public void onSuccess(GroupStatusBean bean) {
            // A null bean falls back to view.showLoading(), as the error path does.
            if (bean != null) {
              List<JoinOrderUserListBean> members = bean.getJoinOrderUserList();
              if (members != null) {
                // Sets the baseline that refreshGroupStatus compares against; a null member list
                // keeps the previous value.
                joinedCount = members.size();
              }

              // The same bean reaches all four view callbacks in this order, with the goods passed
              // to showList as a refresh (true).
              view.showGroupOpened(bean);
              view.showGroupStatus(bean);
              view.showGroupClosed(bean);
              view.showList(true, bean.getGoods());
            } else {
              view.showLoading();
            }
          }
        }, new ErrorHandlerObserver(view) {
          @Override
          protected void onErrorHandled(Throwable throwable, String msg) {
            super.onErrorHandled(throwable, msg);
            view.showLoading();
          }
        });
    disposables.add(d);
  }

  /**
   * Status request carrying only the batch number, unwrapped by ResponseTransformer; shared by
   * requestGroupStatus and refreshGroupStatus.
   */
  private Observable<GroupStatusBean> fetchStatus() {
    Map<String, Object> params = RequestParams.newBuilder()
        .put("batchNumber", batchNumber)
        .build();
    return model.fetchGroupStatus(params).compose(new ResponseTransformer<>());
  }

  public void reset() {

  }

  // reloads the group status; the member list is redrawn only when its size changed
  public void refreshGroupStatus() {
    // No subscribeOn or observeOn is applied here, so threading follows whatever the model's
    // Observable and ResponseTransformer use.
    Disposable d = fetchStatus()
        .subscribe(new LoadingConsumer<GroupStatusBean>(view) {
          @Override
          public void onSuccess(GroupStatusBean bean) {
            if (bean != null && bean.getJoinOrderUserList() != null) {
              // Example: with joinedCount 3, a response listing 4 members sets joinedCount to 4
              // and calls showGroupClosed, while a response listing 3 skips both.
              if (bean.getJoinOrderUserList().size() != joinedCount) {
                joinedCount = bean.getJoinOrderUserList().size();
                view.showGroupClosed(bean);
                LogUtils.log("重新加载成员");
              }
            }

            // Runs on every successful refresh, whether or not membership changed.
            view.showGroupOpened(bean);
          }
        }, new ErrorHandlerObserver(view));
    disposables.add(d);
  }

  public void setBatchNumber(String batchNumber) {
    this.batchNumber = batchNumber;
  }

  /**
   * Returning null makes loadPage skip the page-size check and showList, though pageIndex still
   * advances.
   */
  @Override
  protected List<String> extractList(BaseResponseBean<GroupStatusBean> groupStatusBeanBaseResponseBean) {
    return null;
  }

}

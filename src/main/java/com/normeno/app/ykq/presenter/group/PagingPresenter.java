/*
 * Base presenter for pull-to-refresh lists fetched page by page. Subclasses supply the request in
 * getRequest and pull rows out of the response in extractList. loadPage keeps pageIndex and
 * switches load-more and no-more-data on the view.
 */
package com.normeno.app.ykq.presenter.group;

import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IMvpModel;
import com.normeno.lib.base.IPullToRefreshView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 泛型说明：
 * M -- Model
 * V -- View
 * T -- 网络请求接口返回的 bean
 * K -- 列表所需使用的 bean
 * <p>
 * 使用说明：
 * 继承 PagingPresenter 时，需要自行指定好 {@code T} 和 {@code K}
 */
public abstract class PagingPresenter<M extends IMvpModel, V extends IPullToRefreshView, T extends BaseResponseBean, K>
    extends BasePresenter<M, V> {

  /**
   * Filled from the overridable getters while fields initialize, which happens before subclass
   * fields are set, so overrides must not read subclass fields.
   */
  protected int pageSize = getPageSize();
  protected int pageIndex = getStartPage();

  protected void loadPage(boolean isRefresh) {
    if (isRefresh) {
      pageIndex = getStartPage();
      view.setLoadMoreEnabled(true);
    }

    Observable<T> observable = getRequest();
    // A null request loads nothing and leaves pageIndex unchanged.
    if (observable == null) return;

    Disposable d = observable.subscribe(new LoadingConsumer<T>(view) {
      @Override
      public void onSuccess(T bean) {
        List<K> list = extractList(bean);
        if (list != null) {
          // Example with pageSize 10: a first page of 4 rows disables load-more, a later page of 4
          // shows no-more-data, and a full page of 10 changes neither.
          if (list.size() < pageSize) {
            if (pageIndex == getStartPage()) {
              view.setLoadMoreEnabled(false);
            } else {
              view.showNoMoreData();
            }
          }
          view.showList(isRefresh, list);
        }

        // Advances even when extractList returns null, and only after the check, so the check
        // compares against the page just loaded.
        pageIndex++;
      }
    }, new ErrorHandlerObserver(view) {
      @Override
      public void handleError(Throwable e) throws Exception {
        // A failure leaves pageIndex as it was, so the next loadPage asks for the same page again.
        super.handleError(e);
        view.showLoadFailed();
      }
    });
    disposables.add(d);
  }

  protected int getStartPage() {
    return 0;
  }

  protected abstract List<K> extractList(T t);

  protected int getPageSize() {
    return 10;
  }

  protected abstract Observable<T> getRequest();
}

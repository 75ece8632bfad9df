/*
 * Loads a want-group summary and a paged list of want-group products. loadWantGroupProducts keeps
 * pageNo, the accumulated items and the latest canApply flag between calls, so each success hands
 * the whole list so far to showProductItems. A refresh requests page 1 and clears items; a
 * load-more requests the stored pageNo, which rises by one after every successful response.
 */
package com.normeno.app.ykq.presenter.wantgroup;

import com.normeno.app.ykq.a.AppConstants;
import com.normeno.app.ykq.bean.wantgroup.WantGroupListBean;
import com.normeno.app.ykq.bean.wantgroup.WantGroupProductItemBean;
import com.normeno.app.ykq.bean.wantgroup.WantGroupProductListBean;
import com.normeno.app.ykq.contract.WantGroupListContract;
import com.normeno.app.ykq.repository3.WantGroupListRepository;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WantGroupListPresenter extends BasePresenter{

    /**
     * Next page to request on load-more; starts at 1 and is reset to 1 on a successful refresh
     * before being incremented.
     */
    private int pageNo = 1;
    private int pageSize = AppConstants.PAGE_SIZE;
    /**
     * Updated only from a non-empty page; an empty page keeps the previous value.
     */
    private boolean canApply;
    /**
     * Shared across calls: refreshes clear it and load-mores append to it.
     */
    List<WantGroupProductItemBean> items = new ArrayList<>();

    public static WantGroupListPresenter newInstance(){
        return new WantGroupListPresenter();
    }

    @Override
    protected Object initModel() {
        return createModel();
    }

    protected WantGroupListRepository createModel() {
        return WantGroupListRepository.create();
    }

    /**
     * Takes a raw Map built by the caller and passes the summary bean straight to
     * showWantGroupList; it does not touch the paging state.
     */
    public void loadWantGroupList(Map body){
        if (mView != null && mModel != null){
            mRxManager.register(((WantGroupListContract.Model) mModel).fetchWantGroupList(body)
                    .compose(new ConvertTransformer<WantGroupListBean>())
                    .subscribe(new LoadingConsumer<WantGroupListBean>((IBaseView) mView,"加载中") {
                                   @Override
                                   public void onSuccess(WantGroupListBean result) {
                                       ((WantGroupListContract.View) mView).showWantGroupList(result);
                                   }
                               },
                            new ErrorHandlerObserver((IBaseView) mView)));
        }
    }

    public void loadWantGroupProducts(boolean isRefresh, String areaId){
        if (mView != null && mModel != null){
            // A refresh asks for page 1 without changing pageNo until the response arrives.
            mRxManager.register(((WantGroupListContract.Model) mModel).fetchWantGroupProducts(areaId,isRefresh?1:pageNo,pageSize)
                    .compose(new ConvertTransformer<WantGroupProductListBean>())
                    .subscribe(new LoadingConsumer<WantGroupProductListBean>((IBaseView) mView,"加载中") {
                                   @Override
                                   public void onSuccess(WantGroupProductListBean data) {
                                       // The reset happens only on success, so a failed refresh
                                       // keeps the old items and page.
                                       if (isRefresh){
                                           pageNo = 1;
                                           items.clear();
                                       }
                                       if (data.getList()!=null&&data.getList().getList()!=null&&!data.getList().getList().isEmpty()){
                                        // A short page marks the end; e.g. with pageSize 10, a
                                        // page of 7 shows no more data while a page of 10 enables
                                        // load-more, so an exact last page of 10 needs one more,
                                        // empty request to end.
                                        if (data.getList().getList().size()<pageSize){
                                               ((WantGroupListContract.View) mView).showNoMoreData();
                                           }else {
                                               ((WantGroupListContract.View) mView).setLoadMoreEnabled(true);
                                           }
                                           items.addAll(data.getList().getList());
                                           canApply = data.isCanApply();
                                       }else {
                                           // An empty or missing list shows the empty state on
                                           // refresh and no more data on load-more.
                                           if (isRefresh){
                                               ((WantGroupListContract.View) mView).showEmpty();
                                           }else {
                                               ((WantGroupListContract.View) mView).showNoMoreData();
                                           }
                                       }
                                       // Incremented even for an empty page; e.g. a refresh leaves
                                       // pageNo at 2, and the next load-more requests page 2 and
                                       // leaves 3.
                                       pageNo++;
                                       ((WantGroupListContract.View) mView).showProductItems(items,canApply,isRefresh);
                                   }
                               },
                            new ErrorHandlerObserver((IBaseView) mView){
                                // Replaces the observer's hook for this request only: the dialog
                                // is dismissed and the view switches to its loading state.
                                @Override
                                protected void onErrorHandled(Throwable throwable, String message) {
                                    ((WantGroupListContract.View) mView).dismissLoadingDialog();
                                    ((WantGroupListContract.View) mView).showLoading();
                                }
                            }));
        }
    }
}

/*
 * Loads nearby drug stores one page at a time and keeps every page received since the last refresh
 * in stores. That list goes to DrugStoreContract.DrugStoreView after each successful load.
 * pageIndex and stores persist between calls. A refresh requests page 1 and resets both on
 * success, while a non-refresh load requests pageIndex and appends to stores.
 */
package com.normeno.app.ykq.presenter.drugstore;

import com.normeno.app.ykq.a.AppConstants;
import com.normeno.app.ykq.bean.DrugStore.DrugStoreBean;
import com.normeno.app.ykq.bean.DrugStore.DrugStoreListBean;
import com.normeno.app.ykq.contract.drugstore.DrugStoreContract;
import com.normeno.app.ykq.drugstore.DrugStoreNearbyModel;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.ArrayList;
import java.util.List;

public class DrugStoreListPresenter extends BasePresenter {

    /**
     * The next page for a non-refresh load. It advances after every successful response, even an
     * empty one.
     */
    private int pageIndex = 1;
    private int pageSize = AppConstants.PAGE_SIZE;

    @Override
    protected Object initModel() {
        return getModel();
    }

    public static DrugStoreListPresenter create(){
        return new DrugStoreListPresenter();
    }

    protected DrugStoreNearbyModel getModel() {
        return DrugStoreNearbyModel.newInstance();
    }

    /**
     * Holds the pages received since the last refresh, and the view receives this same list
     * instance.
     */
    List<DrugStoreBean> stores = new ArrayList<>();

    public void loadStores(double latitude, double longitude,String cityCode,final boolean refresh){
        if(view == null || model == null) return;

        // Example: after a refresh succeeds, pageIndex is set to 1 and then incremented to 2, so
        // the next non-refresh call asks for page 2.
        rxManager.register(((DrugStoreContract.Model) model).getDrugStores(latitude,longitude,cityCode,refresh?1:pageIndex,pageSize)
                .compose(new ConvertTransformer<DrugStoreListBean>())
                .subscribe(new LoadingConsumer<DrugStoreListBean>((IBaseView) view,"加载中") {
                    @Override
                    public void onSuccess(DrugStoreListBean drugStoreBeanList) {
                        // the total count is only reported on a refresh
                        int totalSize = 0;
                        if(refresh){
                            pageIndex = 1;
                            stores.clear();
                            totalSize = drugStoreBeanList.getTotalSize();
                        }
                        DrugStoreContract.DrugStoreView storeView = (DrugStoreContract.DrugStoreView) DrugStoreListPresenter.this.view;
                        if(drugStoreBeanList.getList()!=null && !drugStoreBeanList.getList().isEmpty()){
                            // A page shorter than pageSize takes the clearStores branch, and a
                            // full page calls showRefreshing(true).
                            if(drugStoreBeanList.getList().size() < pageSize){
                                storeView.clearStores();
                            }else {
                                storeView.showRefreshing(true);
                            }
                            stores.addAll(drugStoreBeanList.getList());
                        }else {
                            // A null or empty list on refresh only hides loading, since stores was
                            // already cleared above. On a later page it calls clearStores.
                            if(refresh){
                                storeView.hideLoading();
                            }else {
                                storeView.clearStores();
                            }
                        }
                        pageIndex++;
                        storeView.showStores(totalSize,stores,refresh);

                    }
                }, new ErrorHandlerObserver((IBaseView) view){
                    @Override
                    protected void onErrorHandled(Throwable t, String content) {
                        super.onErrorHandled(t,content);
                    }
                }));

    }

}

/*
 * Pairs a paged store list view with a model that fetches one page by location and city code.
 */
package com.normeno.app.ykq.contract.drugstore;

import com.normeno.app.ykq.bean.DrugStore.DrugStoreBean;
import com.normeno.app.ykq.bean.DrugStore.DrugStoreListBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;

public interface DrugStoreContract {

    interface DrugStoreView extends IBaseView {

        void clearStores();

        void showStores(int totalPage, List<DrugStoreBean> list, boolean hasMore);

        void showRefreshing(boolean refreshing);

        void hideLoading();
    }

    /**
     * Is named Model rather than DrugStoreModel, unlike the model interfaces in the other
     * contracts.
     */
    interface Model extends IBaseModel {

        /**
         * Returns a DrugStoreListBean wrapper, while showStores takes the total page count, a List
         * of DrugStoreBean and hasMore, so the caller unpacks the page.
         */
        Observable<BaseResponseBean<DrugStoreListBean>> getDrugStores(double latitude,double longitude, String cityCode, int pageIndex, int pageSize);
    }
}

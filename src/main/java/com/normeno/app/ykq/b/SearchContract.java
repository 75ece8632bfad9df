/*
 * Connects medicine search to its view. The Repository runs the paged search, fetches the area's
 * advert and checks whether a drugstore can sell a medicine. The View shows each result, and the
 * search and purchase-check callbacks each carry an extra boolean from the caller.
 */
package com.normeno.app.ykq.b;

import com.normeno.app.ykq.bean.home.AdBean;
import com.normeno.app.ykq.bean.search.DrugStatusBean;
import com.normeno.app.ykq.bean.search.HistoryMedicinal;
import com.normeno.app.ykq.bean.search.SearchMedicinalListBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Medicine search of one medicine area: results, the area's advert and the purchase check.
 */
public interface SearchContract {

    interface View extends IBaseView {
        void showHistory(List<HistoryMedicinal> list);

        void showSearchResults(SearchMedicinalListBean bean, boolean isRefresh);

        void showAd(AdBean ad);

        void showError(Throwable throwable, String message);

        void showDrugStatus(DrugStatusBean bean, boolean addToCart);
    }

    interface Repository extends IBaseModel {
        /**
         * Returns a raw Observable, as checkPurchaseCondition does, so the element type is not
         * checked at compile time and subscribers must cast. Longitude precedes latitude here,
         * unlike HomeContract.
         */
        Observable searchMedicinals(String keyword, String medicinesId, String groupAreaId, String couponId,
                                    boolean activeSort, String order, int pageNum, int pageSize, String longitude, String latitude);

        Observable<BaseResponseBean<AdBean>> getSearchAd(Map<String, Object> param);

        Observable checkPurchaseCondition(int drugstoreId, int medicinesId);
    }
}

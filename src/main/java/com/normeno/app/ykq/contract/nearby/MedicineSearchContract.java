package com.normeno.app.ykq.contract.nearby;

import com.normeno.app.ykq.bean.finddrug.FindDrugRightBean;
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

import okhttp3.RequestBody;

public interface MedicineSearchContract {

    /**
     * View side of medicine search; the ad, stock status, results, history and find-drug data each
     * arrive through their own call.
     */
    interface View extends IBaseView {
        void showAd(AdBean ad);

        void showDrugStatus(DrugStatusBean data, boolean sign);

        void showSearchResult(SearchMedicinalListBean data, boolean isRefresh);

        void showSearchHistory(List<HistoryMedicinal> list);

        void showFindDrugRight(FindDrugRightBean data);

        void showLoading();

        void hideLoading();

        void onHistoryCleared();
    }

    /**
     * Only fetchAd declares its result type; the other methods return the raw type, so callers
     * cast. clearSearchHistory takes a String even though its parameter is named map.
     */
    interface Model extends IBaseModel {

        /**
         * 查询广告
         *
         * @param map
         * @return
         */
        Observable<BaseResponseBean<AdBean>> fetchAd(Map<String, Object> map);

        /**
         * Clears the user's search history.
         *
         * @param token
         * @return
         */
        Observable clearSearchHistory(String token);

        /**
         * 搜索药品
         *
         * @return
         */
        Observable searchMedicinal(String keyword, String medicinesId, String groupAreaId, String couponId,
                          boolean sortByDefault, String sortOrder, int pageNum, int pageSize,
                          String longitude, String latitude);

        Observable fetchGoodsByClassify(Map<String, Object> map);

        /**
         * 搜索历史记录
         *
         * @param body
         * @return
         */
        Observable fetchSearchHistory(RequestBody body);

        Observable checkPurchaseCondition(int drugstoreId, int medicinesId);
    }
}

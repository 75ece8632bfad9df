package com.normeno.app.ykq.contract;

import com.normeno.app.ykq.bean.location.DrugstoreListBean;
import com.normeno.app.ykq.bean.location.QueryCityBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 门店
 */
public interface DrugstoreContract {
    interface View extends IBaseView {
        default void showLoadingDialog(String msg) {
            showLoading(msg);
        }

        default void dismissLoadingDialog() {
            hideLoading();
        }

        /***
         * 显示城市列表
         * @param queryCityBean
         */
        void showCityList(QueryCityBean queryCityBean);

        /**
         * Nearby and list queries both return DrugstoreListBean, so this one method shows either
         * result.
         */
        void showDrugstoreList(DrugstoreListBean drugstoreListBean);
    }

    /**
     * fetchCityAtLocation takes a parameter map, but both drugstore queries take a request body of type
     * RequestBody that the caller builds.
     */
    interface Model extends IBaseModel {
        /**
         * 查询城市列表
         *
         * @param params
         * @return
         */
        Observable<BaseResponseBean<QueryCityBean>> fetchCityAtLocation(Map params);

        /**
         * 查询附近药店
         *
         * @param body
         * @return
         */
        Observable<BaseResponseBean<DrugstoreListBean>> fetchNearbyDrugstores(RequestBody body);

        /**
         * 查询药店列表
         *
         * @param body
         * @return
         */
        Observable<BaseResponseBean<DrugstoreListBean>> fetchDrugstoreList(RequestBody body);
    }
}

/*
 * Pairs a view callback set with a model whose calls return RxJava Observables of
 * BaseResponseBean-wrapped results. The QueryCityBean from queryCity matches showCity directly,
 * while showAddresses takes AddressBean items rather than the AddressListBean that
 * queryAddressList yields.
 */
package com.normeno.app.ykq.contract.address;

import com.normeno.app.ykq.bean.location.AddressBean;
import com.normeno.app.ykq.bean.location.AddressListBean;
import com.normeno.app.ykq.bean.location.QueryCityBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface AddressContract {

    interface AddressView extends IBaseView {

        /**
         * Receives the total count and the page index along with the page's items, so the receiver
         * can tell which page the list belongs to.
         */
        void showAddresses(int total, List<AddressBean> addresses, int pageIndex);

        void showCity(QueryCityBean beans);

        void showLoading();

        void hideLoading();
    }

    interface AddressModel extends IBaseModel {
        Observable<BaseResponseBean<QueryCityBean>> queryCity(Map<String, Object> parameter);
        /**
         * Unlike queryCity, this takes a prebuilt RequestBody rather than a parameter map.
         */
        Observable<BaseResponseBean<AddressListBean>> queryAddressList(RequestBody body);
    }

}

package com.normeno.app.ykq.contract.address;

import com.normeno.app.ykq.bean.location.AddressBean;
import com.normeno.app.ykq.bean.location.AddressListBean;
import com.normeno.app.ykq.bean.location.QueryCityBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.z;

import java.util.List;
import java.util.Map;

import okhttp3.ac;

/**
 * Pairs the address screen's view callbacks with the model calls that feed them.
 */
public interface AddressContract {

    interface AddressView extends IBaseView {

        /**
         * Receives one page of addresses together with the overall total and the index of that
         * page.
         */
        void showAddresses(int total, List<AddressBean> addresses, int pageIndex);

        void showCity(QueryCityBean beans);

        void showLoading();

        void hideLoading();
    }

    interface AddressModel extends IBaseModel {
        z<BaseResponseBean<QueryCityBean>> queryCity(Map<String, Object> parameter);
        /**
         * Unlike queryCity, this takes a prebuilt ac body rather than a parameter map.
         */
        z<BaseResponseBean<AddressListBean>> queryAddressList(ac body);
    }

}

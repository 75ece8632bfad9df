/*
 * Joins a view and a model for a three-level region lookup and for saving an address. getProvinces
 * takes no key, getCities takes a provinceId and getDistricts a cityId, and all three yield a List
 * of ProvinceBean. The String from saveAddress or updateAddress fits showSavedAddress.
 */
package com.normeno.app.ykq.contract.doctor;

import com.normeno.app.ykq.bean.doctor.ProvinceBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;

public interface ProvinceContract {

    interface ProvinceView extends IBaseView {

        void showProvinces(List<ProvinceBean> list);

        void showProvincesPage(List<ProvinceBean> list, boolean hasMore);

        void showSavedAddress(String addressId);

        /**
         * Has the same signature as showProvincesPage, so only the name tells adding to a list
         * from replacing it.
         */
        void appendProvinces(List<ProvinceBean> list, boolean hasMore);
    }

    interface ProvinceModel extends IBaseModel {

        Observable<BaseResponseBean<List<ProvinceBean>>> getProvinces();

        Observable<BaseResponseBean<List<ProvinceBean>>> getCities(String provinceId);

        /**
         * Takes the address id first, then the same nine fields in the same order as saveAddress.
         */
        Observable<BaseResponseBean<String>> updateAddress(String id, String consignee, String phone, String province, String city, String district, String address, String label, int addressType, int isDefault);

        Observable<BaseResponseBean<String>> saveAddress(String consignee, String phone, String province, String city, String district, String address, String label, int addressType, int isDefault);

        Observable<BaseResponseBean<List<ProvinceBean>>> getDistricts(String cityId);
    }
}

/*
 * Declares a detail fetch and favorite set and cancel calls for one item, with the View declared
 * ahead of the Model. Detail and favorite calls take a raw Map, while fetchByCode takes a groupId
 * string.
 */
package com.normeno.app.ykq.contract.group;

import com.normeno.app.ykq.bean.group.MedicineDetailBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public interface MedicineDetailContract {
    interface View extends BaseView {
        void showMedicineDetail(MedicineDetailBean medicineDetailBean);

        void showFavoriteState(Boolean aBoolean);

        void showFavoriteSet(Boolean aBoolean);

        void showFavoriteCancelled(Boolean aBoolean);

    }

    interface Model extends IBaseModel {
        Observable<BaseResponseBean<MedicineDetailBean>> fetchMedicineDetail(Map map);

        /**
         * No View callback here is typed for this call's result, since its BaseResponseBean
         * carries no payload type.
         */
        Observable<BaseResponseBean> fetchByCode(String groupId);

        /**
         * setFavorite and cancelFavorite both yield Boolean.
         */
        Observable<BaseResponseBean<Boolean>> setFavorite(Map map);

        Observable<BaseResponseBean<Boolean>> cancelFavorite(Map map);

    }
}

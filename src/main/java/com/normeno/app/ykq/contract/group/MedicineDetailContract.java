package com.normeno.app.ykq.contract.group;

import com.normeno.app.ykq.bean.group.MedicineDetailBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public interface MedicineDetailContract {
    interface View2 extends BaseView {
        void showMedicineDetail(MedicineDetailBean medicineDetailBean);

        /**
         * State results are boxed Booleans, so null is a possible value for each of these
         * callbacks.
         */
        void onStateChecked(Boolean aBoolean);

        void onRequestFinished();

        void onStateResult(Boolean aBoolean);

        void onStateUpdated(Boolean aBoolean);

    }

    interface Model extends IBaseModel {
        Observable<BaseResponseBean<MedicineDetailBean>> getMedicineDetail(Map map);

        /**
         * Returns a raw BaseResponseBean, so its payload is untyped.
         */
        Observable<BaseResponseBean> sendGroupRequest(String groupId);

        /**
         * checkState and updateState both yield Boolean, matching onStateChecked and
         * onStateUpdated in View2.
         */
        Observable<BaseResponseBean<Boolean>> checkState(Map map);

        Observable<BaseResponseBean<Boolean>> updateState(Map map);

    }
}

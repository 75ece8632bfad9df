/*
 * Declares the view callbacks and model requests for applying to a group buy. Each request returns
 * an Observable of BaseResponseBean, and only the String message result has no matching view
 * method.
 */
package com.normeno.app.ykq.contract;

import com.normeno.app.ykq.bean.wantgroup.ApplyGroupBuyBean;
import com.normeno.app.ykq.bean.wantgroup.WantGroupMedicineDtailBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public interface GroupBuyApplyContract {

    interface View extends IBaseView {

        void showLoading();

        void showApplyResult(ApplyGroupBuyBean bean);

        void showMedicineDetail(WantGroupMedicineDtailBean bean);
    }

    interface Model extends IBaseModel {

        /**
         * applyGroupBuy and fetchMedicineDetail take a raw Map, so its key and value types go
         * unchecked, while fetchApplyMessage takes Map<String, Object>.
         */
        Observable<BaseResponseBean<ApplyGroupBuyBean>> applyGroupBuy(Map params);

        Observable<BaseResponseBean<WantGroupMedicineDtailBean>> fetchMedicineDetail(Map params);

        Observable<BaseResponseBean<String>> fetchApplyMessage(Map<String, Object> map);
    }
}

/*
 * Joins a view with a model whose map-based request returns a single SelectDrugBean.
 */
package com.normeno.app.ykq.contract.doctor;

import com.normeno.app.ykq.bean.doctor.SelectDrugBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public interface SelectDrugContract {

    interface SelectDrugView extends IBaseView {

        void clearDrugs();

        void showSelectedDrug(SelectDrugBean drug);
    }

    interface SelectDrugModel extends IBaseModel {

        /**
         * Yields one SelectDrugBean, not a list, matching showSelectedDrug.
         */
        Observable<BaseResponseBean<SelectDrugBean>> getSelectDrugs(Map<String, Object> body);
    }
}

/*
 * Joins a view with a model that fetches one drug detail by int id, the RecommendDrugDetailBean
 * that showDrugDetail takes. The view also has showLoading and hideLoading with no arguments.
 */
package com.normeno.app.ykq.contract.doctor;

import com.normeno.app.ykq.bean.doctor.RecommendDrugDetailBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

public interface RecommendDrugDetailContract {

    interface RecommendDrugDetailView extends IBaseView {

        void showLoading();

        void showDrugDetail(RecommendDrugDetailBean result);

        void hideLoading();
    }

    interface RecommendDrugDetailModel extends IBaseModel {

        Observable<BaseResponseBean<RecommendDrugDetailBean>> getDrugDetail(int id);
    }
}

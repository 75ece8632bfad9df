/*
 * Joins a view with two model lookups, one by a key string and one by a type string. Each returns
 * a list whose element type the matching view method takes directly.
 */
package com.normeno.app.ykq.contract.doctor;

import com.normeno.app.ykq.bean.home.RecommendDrugBean;
import com.normeno.app.ykq.bean.personal.PersonalOrderListBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;

public interface RecommendDrugContract {

    interface RecommendDrugView extends IBaseView {

        void showRecommendDrugs(List<RecommendDrugBean> result);

        void showUserOrders(List<PersonalOrderListBean.DataBean.UserOrdersVoListBean> result);
    }

    interface RecommendDrugModel extends IBaseModel {

        Observable<BaseResponseBean<List<RecommendDrugBean>>> getRecommendDrugs(String key);

        /**
         * Uses the nested UserOrdersVoListBean type, which showUserOrders also takes.
         */
        Observable<BaseResponseBean<List<PersonalOrderListBean.DataBean.UserOrdersVoListBean>>> getUserOrders(String type);
    }
}

/*
 * Joins a view with a model whose six calls each return an RxJava Observable of a BaseResponseBean
 * wrapping one result type. Each of those six types has its own view method taking it, so every
 * result maps onto exactly one show callback. The view adds resetForm and showError, which no
 * model result type feeds.
 */
package com.normeno.app.ykq.contract.doctor;

import com.normeno.app.ykq.bean.DrugStore.IsMemberBean;
import com.normeno.app.ykq.bean.doctor.InfoCompleteBean;
import com.normeno.app.ykq.bean.doctor.RecommendConfirmOrderBean;
import com.normeno.app.ykq.bean.doctor.RecommendConfirmOrderDatailBean;
import com.normeno.app.ykq.bean.doctor.SelectStoreBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public interface ConfirmOrderContract {

    interface ConfirmOrderView extends IBaseView {

        void resetForm();

        /**
         * Takes the Boolean that submitConfirmOrder wraps, the only Boolean result in this model.
         */
        void showSubmitResult(Boolean result);

        void showInfoComplete(InfoCompleteBean result);

        /**
         * Matches getMemberStatus, the only call here typed with IsMemberBean.
         */
        void showMemberStatus(IsMemberBean result);

        void showConfirmOrder(RecommendConfirmOrderBean result);

        void showConfirmOrderDetail(RecommendConfirmOrderDatailBean result);

        /**
         * Matches the SelectStoreBean from getSelectStore, a type SelectStoreContract's model also
         * returns.
         */
        void showSelectedStore(SelectStoreBean result);

        /**
         * The view's only error callback; it receives the failure together with the fun string.
         */
        void showError(Throwable throwable, String fun);
    }

    interface ConfirmOrderModel extends IBaseModel {

        /**
         * This is the only call here built from a map. The rest take a prebuilt RequestBody.
         */
        Observable<BaseResponseBean<InfoCompleteBean>> getInfoComplete(Map<String, Object> body);

        Observable<BaseResponseBean<RecommendConfirmOrderDatailBean>> getConfirmOrderDetail(RequestBody body);

        Observable<BaseResponseBean<RecommendConfirmOrderBean>> getConfirmOrder(RequestBody body);

        Observable<BaseResponseBean<SelectStoreBean>> getSelectStore(RequestBody body);

        Observable<BaseResponseBean<IsMemberBean>> getMemberStatus(RequestBody body);

        Observable<BaseResponseBean<Boolean>> submitConfirmOrder(RequestBody body);
    }
}

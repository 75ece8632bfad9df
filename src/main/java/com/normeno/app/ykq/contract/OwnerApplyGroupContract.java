/*
 * Declares the view callbacks and model requests for submitting and fetching an owner group
 * application. The fetched OwnerApplyGroupBean goes to showOwnerApplyGroup, while the submit
 * request yields only a plain String.
 */
package com.normeno.app.ykq.contract;

import com.normeno.app.ykq.bean.wantgroup.OwnerApplyGroupBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public interface OwnerApplyGroupContract {

    interface View extends IBaseView {
        void showOwnerApplyGroup(OwnerApplyGroupBean data);

        void showLoading();

        void showProgress();

        void hideLoading();

        /**
         * This default method just calls hideLoading, so an implementer defines only hideLoading
         * and both names work.
         */
        default void dismissLoadingDialog() {
            hideLoading();
        }
    }

    interface Model extends IBaseModel {
        /**
         * 提交到我已购买
         *
         * @param params
         * @return
         */
        Observable<BaseResponseBean<String>> submitOwnerApplyGroup(Map<String, Object> params);

        /**
         * 查询我已购买
         *
         * @param params
         * @return
         */
        Observable<BaseResponseBean<OwnerApplyGroupBean>> fetchOwnerApplyGroup(Map<String, Object> params);
    }
}

/*
 * Declares one argumentless consultant fetch and a View that receives the MyConsultantBean and a
 * separate onRequestFinished call.
 */
package com.normeno.app.ykq.contract.personal;

import com.normeno.app.ykq.bean.personal.MyConsultantBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

public interface MyConsultantContract {

    interface Model extends IBaseModel {

        /**
         * Takes no parameters. A single MyConsultantBean goes to showConsultant.
         */
        Observable<BaseResponseBean<MyConsultantBean>> fetchConsultant();

    }


    interface View extends BaseView {

        /**
         * Declared apart from showConsultant, so completion can be signalled without a bean.
         */
        void onRequestFinished();

        void showConsultant(MyConsultantBean myConsultantBean);

    }
}

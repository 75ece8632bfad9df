/*
 * Declares one parameterless fetch emitting a list of MembershipCardBean, which the View gets
 * through showMembershipCards, plus an onRequestFinished signal.
 */
package com.normeno.app.ykq.contract.personal;

import com.normeno.app.ykq.bean.personal.MembershipCardBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;

public interface MembershipCardListContract {

    interface Model extends IBaseModel {

        /**
         * Takes no arguments, so the request carries nothing from the caller.
         */
        Observable<BaseResponseBean<List<MembershipCardBean>>> fetchMembershipCards();

    }

    interface View extends BaseView {

        void onRequestFinished();

        void showMembershipCards(List<MembershipCardBean> list);

    }
}

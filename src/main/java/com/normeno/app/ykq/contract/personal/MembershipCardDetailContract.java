/*
 * Declares one fetch of a MembershipCardDetailBean by a String id, with a View that receives the
 * bean and a separate onRequestFinished signal.
 */
package com.normeno.app.ykq.contract.personal;

import com.normeno.app.ykq.bean.personal.MembershipCardDetailBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

public interface MembershipCardDetailContract {

    interface Model extends IBaseModel {

        /**
         * The id is passed as a String, not a RequestBody or Map.
         */
        Observable<BaseResponseBean<MembershipCardDetailBean>> fetchMembershipCardDetail(String id);
    }


    interface View extends BaseView {

        void onRequestFinished();

        void showMembershipCardDetail(MembershipCardDetailBean membershipCardDetailBean);

    }
}

/*
 * Declares a list fetch keyed by a String-to-String HashMap and a submit call keyed by a
 * String-to-Object Map, which emits a String. The View receives the list bean, an int follow count
 * and a completion signal.
 */
package com.normeno.app.ykq.contract.personal;

import com.normeno.app.ykq.bean.personal.FollowGroupBookingRequestBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 关注的拼团列表
 */
public interface FollowGroupBookingContract {

    interface Model extends IBaseModel {
        /**
         * Requires a HashMap specifically, not any Map, so callers must build one.
         */
        Observable<BaseResponseBean<FollowGroupBookingRequestBean>> fetchFollowGroupBooking(HashMap<String, String> params);

        Observable<BaseResponseBean<String>> submitFollowGroupBooking(Map<String, Object> map);
    }


    interface View extends BaseView {

        void onRequestFinished();

        void showFollowGroupBooking(FollowGroupBookingRequestBean followGroupBookingRequestBean);

        void onFollowCountChanged(int count);



    }
}

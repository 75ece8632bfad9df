/*
 * Declares one model request and the view callback that displays its result: the request takes a
 * raw parameter Map and returns a WantGroupMedicineDtailBean wrapped in BaseResponseBean. The view
 * also declares showLoading.
 */
package com.normeno.app.ykq.contract;

import com.normeno.app.ykq.bean.wantgroup.WantGroupMedicineDtailBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public interface WantGroupDetailContract {

    interface View extends IBaseView {
        void showLoading();

        void showWantGroupDetail(WantGroupMedicineDtailBean bean);
    }

    interface Model extends IBaseModel {
        Observable<BaseResponseBean<WantGroupMedicineDtailBean>> fetchWantGroupDetail(Map params);
    }
}

/*
 * Minimal contract for one request: modifyContentCount sends a free-form parameter map and yields
 * a Boolean envelope. showSuccess reports the result without passing any data on.
 */
package com.normeno.app.ykq.b;

import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public interface SimpleCheckContract {

    interface View extends IBaseView {
        void showSuccess();
    }

    interface Repository extends IBaseModel {
        Observable<BaseResponseBean<Boolean>> modifyContentCount(Map<String, Object> params);
    }
}

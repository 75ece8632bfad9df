/*
 * Joins a view with a model that sends a prebuilt RequestBody and returns the SelectStoreBean that
 * showStore takes.
 */
package com.normeno.app.ykq.contract.doctor;

import com.normeno.app.ykq.bean.doctor.SelectStoreBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface SelectStoreContract {

    interface SelectStoreView extends IBaseView {

        void showStore(SelectStoreBean result);
    }

    interface SelectStoreModel extends IBaseModel {

        Observable<BaseResponseBean<SelectStoreBean>> getStore(RequestBody body);
    }
}

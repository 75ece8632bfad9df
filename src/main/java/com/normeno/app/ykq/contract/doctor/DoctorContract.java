/*
 * Declares a view and a model in which every model call sends a map body and returns an RxJava
 * Observable of a BaseResponseBean. The DoctorBean and InfoCompleteBean results each have a single
 * matching view method. Three calls yield a Boolean, and the view has three Boolean callbacks, so
 * the types alone do not fix which result goes to which callback.
 */
package com.normeno.app.ykq.contract.doctor;

import com.normeno.app.ykq.bean.doctor.DoctorBean;
import com.normeno.app.ykq.bean.doctor.InfoCompleteBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public interface DoctorContract {

    interface DoctorView extends IBaseView {

        void showDoctor(DoctorBean result);

        void showInfoComplete(InfoCompleteBean result);

        void showSubmitResult(Boolean result);

        void showAuthResult(Boolean result);

        void showUpdateResult(Boolean result);
    }

    interface DoctorModel extends IBaseModel {

        Observable<BaseResponseBean<DoctorBean>> getDoctor(Map<String, Object> body);

        Observable<BaseResponseBean<Boolean>> saveDoctorInfo(Map<String, Object> body);

        Observable<BaseResponseBean<Boolean>> uploadCertificate(Map<String, Object> body);

        Observable<BaseResponseBean<Boolean>> updateDoctorStatus(Map<String, Object> body);

        /**
         * Has the same signature as getInfoComplete in ConfirmOrderContract's model, both sending
         * a map.
         */
        Observable<BaseResponseBean<InfoCompleteBean>> getInfoComplete(Map<String, Object>  body);
    }
}

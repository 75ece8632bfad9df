package com.normeno.app.ykq.contract.doctor;

import com.normeno.app.ykq.bean.doctor.DoctorBean;
import com.normeno.app.ykq.bean.doctor.InfoCompleteBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.z;

import java.util.Map;

/**
 * Doctor profile screen. It covers loading, saving, certificate upload, status update and a
 * completeness check.
 */
public interface DoctorContract {

    interface DoctorView extends IBaseView {

        void showDoctor(DoctorBean result);

        void showInfoComplete(InfoCompleteBean result);

        /**
         * The three results below are boxed Boolean, so implementations may receive null.
         */
        void showSubmitResult(Boolean result);

        void showAuthResult(Boolean result);

        void showUpdateResult(Boolean result);
    }

    interface DoctorModel extends IBaseModel {

        z<BaseResponseBean<DoctorBean>> getDoctor(Map<String, Object> body);

        z<BaseResponseBean<Boolean>> saveDoctorInfo(Map<String, Object> body);

        z<BaseResponseBean<Boolean>> uploadCertificate(Map<String, Object> body);

        z<BaseResponseBean<Boolean>> updateDoctorStatus(Map<String, Object> body);

        /**
         * The same call, with the same map argument, also appears in ConfirmOrderContract.
         */
        z<BaseResponseBean<InfoCompleteBean>> getInfoComplete(Map<String, Object>  body);
    }
}

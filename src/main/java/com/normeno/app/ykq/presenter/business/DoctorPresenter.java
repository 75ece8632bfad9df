/*
 * Loads and updates a doctor's data for a doctor view. Each of the five request methods checks for
 * a null view or model, calls one DoctorRepository operation with the caller's parameter map, and
 * forwards the unwrapped result to a matching view callback. Lookups use ConvertTransformer to
 * produce a bean, while the three write operations use ConvertBooleanTransformer and report a
 * Boolean. Errors on all five go to a default ErrorHandlerObserver(view), and no state is kept
 * between calls.
 */
package com.normeno.app.ykq.presenter.business;

import com.normeno.app.ykq.contract.doctor.DoctorContract;
import com.normeno.app.ykq.bean.doctor.DoctorBean;
import com.normeno.app.ykq.bean.doctor.InfoCompleteBean;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.app.ykq.repository2.DoctorRepository;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.rx.ConvertBooleanTransformer;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.Map;

public class DoctorPresenter extends BasePresenter<DoctorContract.DoctorModel, DoctorContract.DoctorView> {

    public static DoctorPresenter newInstance() {
        return new DoctorPresenter();
    }

    @Override
    protected DoctorRepository buildModel() {
        // The model is whatever DoctorRepository.getInstance returns; this presenter does not
        // create it.
        return DoctorRepository.getInstance();
    }

    /**
     * 获取医生信息
     */
    public void getDoctorDetails(Map<String, Object> parameters) {
        if (view == null || model == null) return;
        // The map is passed to model.getDoctor as given, and the DoctorBean emitted goes to
        // view.showDoctor.
        disposable.register(model.getDoctor(parameters).compose(new ConvertTransformer<>()).subscribe(new LoadingConsumer<DoctorBean>(view, "") {
            @Override
            public void onSuccess(DoctorBean doctorBean) {
                view.showDoctor(doctorBean);
            }
        }, new ErrorHandlerObserver(view)));
    }

    /**
     * 保存医生资料
     */
    public void bindDoctor(Map<String, Object> parameters) {
        if (view == null || model == null) return;
        // Saving goes through model.saveDoctorInfo, and its Boolean result is reported through
        // showSubmitResult.
        disposable.register(model.saveDoctorInfo(parameters).compose(new ConvertBooleanTransformer<>()).subscribe(new LoadingConsumer<Boolean>(view, "") {
            @Override
            public void onSuccess(Boolean result) {
                view.showSubmitResult(result);
            }
        }, new ErrorHandlerObserver(view)));
    }

    /**
     * 上传医生证书
     */
    public void cancelAttention(Map<String, Object> parameters) {
        if (view == null || model == null) return;
        // The request sent is model.uploadCertificate, and its Boolean result goes to
        // view.showAuthResult.
        disposable.register(model.uploadCertificate(parameters).compose(new ConvertBooleanTransformer<>()).subscribe(new LoadingConsumer<Boolean>(view, "") {
            @Override
            public void onSuccess(Boolean result) {
                view.showAuthResult(result);
            }
        }, new ErrorHandlerObserver(view)));
    }

    /**
     * 修改医生状态
     */
    public void addAttention(Map<String, Object> parameters) {
        if (view == null || model == null) return;
        // The request sent is model.updateDoctorStatus. Its result goes to showUpdateResult, a
        // separate callback from those used by bindDoctor and cancelAttention, so the view can
        // tell the three writes apart.
        disposable.register(model.updateDoctorStatus(parameters).compose(new ConvertBooleanTransformer<>()).subscribe(new LoadingConsumer<Boolean>(view, "") {
            @Override
            public void onSuccess(Boolean result) {
                view.showUpdateResult(result);
            }
        }, new ErrorHandlerObserver(view)));
    }

    /**
     * Same shape as completeInfo in ConfirmOrderPresenter: the map goes to model.getInfoComplete
     * and the InfoCompleteBean goes to view.showInfoComplete, but here the request runs through
     * DoctorRepository.
     */
    public void completeInfo(Map<String, Object> parameters) {
        if (view == null || model == null) return;
        disposable.register(model.getInfoComplete(parameters).compose(new ConvertTransformer<InfoCompleteBean>()).subscribe(new LoadingConsumer<InfoCompleteBean>(view, "") {
            @Override
            public void onSuccess(InfoCompleteBean bean) {
                view.showInfoComplete(bean);
            }
        }, new ErrorHandlerObserver(view)));
    }

}

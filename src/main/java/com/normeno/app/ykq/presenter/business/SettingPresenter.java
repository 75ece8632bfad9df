/*
 * Sends verification-code and user-info requests for a settings view through CommonRepository.
 * Both methods return at once if view or model is null. Otherwise each registers one subscription
 * whose result goes to a single view callback and whose errors go to a default
 * ErrorHandlerObserver(view).
 */
package com.normeno.app.ykq.presenter.business;

import com.normeno.app.ykq.contract.doctor.CheckContract;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.app.ykq.repository2.CommonRepository;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.rx.ConvertBooleanTransformer;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.Map;

public class SettingPresenter extends BasePresenter<CheckContract.CheckModel, CheckContract.CheckView> {
	
	public static SettingPresenter newInstance() {
		return new SettingPresenter();
	}
	
	@Override
	protected CommonRepository buildModel() {
		// The model is taken from CommonRepository.getInstance.
		return CommonRepository.getInstance();
	}
	
	/**
	 * key is passed to requestVerificationCode as given; this method does not check it for null or
	 * empty.
	 */
	public void sendVerificationCode(String key) {
		if (view == null || model == null) return;
		// The string returned for key goes unchanged to view.showCodeSent.
		disposable.register(model.requestVerificationCode(key).compose(new ConvertTransformer<String>()).subscribe(new LoadingConsumer<String>(view, "") {
			@Override
			public void onSuccess(String value) {
				view.showCodeSent(value);
			}
		}, new ErrorHandlerObserver(view)));
	}
	
	/**
	 * No validation happens here; the map is sent as the caller built it.
	 */
	public void submitInformation(Map<String, Object> parameters) {
		if (view == null || model == null) return;
		// Parameters are sent through submitUserInfo, and the Boolean result goes to showUserInfoSaved.
		disposable.register(model.submitUserInfo(parameters).compose(new ConvertBooleanTransformer<>()).subscribe(new LoadingConsumer<Boolean>(view, "") {
			@Override
			public void onSuccess(Boolean result) {
				view.showUserInfoSaved(result);
			}
		}, new ErrorHandlerObserver(view)));
	}
}

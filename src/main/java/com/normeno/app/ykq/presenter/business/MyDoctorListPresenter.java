/*
 * Pages through the doctors near a location and keeps the accumulated results in doctors, which is
 * handed to the view after each page. requestDoctorList picks the page, requests it with pageSize,
 * and on success appends to doctors and advances pageIndex. A refresh call resets both before
 * appending. Calls should not overlap, since pageIndex is read when a request starts but changed
 * only when its response arrives.
 */
package com.normeno.app.ykq.presenter.business;

import com.normeno.app.ykq.a.AppConstants;
import com.normeno.app.ykq.contract.doctor.MyDoctorContract;
import com.normeno.app.ykq.bean.doctor.DoctorBean;
import com.normeno.app.ykq.bean.doctor.MyDoctorBean;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.app.ykq.repository2.NearbyDoctorRepository;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.ArrayList;
import java.util.List;

public class MyDoctorListPresenter extends BasePresenter<MyDoctorContract.MyDoctorModel, MyDoctorContract.MyDoctorView> {
	/**
	 * Next page to request. It starts at 1 and is incremented after every successful response,
	 * even an empty one.
	 */
	private int pageIndex = 1;
	private int pageSize = AppConstants.PAGE_SIZE;
	/**
	 * Holds doctors from all loaded pages; the same list instance is passed to showDoctors every
	 * time.
	 */
	List<DoctorBean> doctors = new ArrayList<>();

	public static MyDoctorListPresenter newInstance() {
		return new MyDoctorListPresenter();
	}

	@Override
	protected NearbyDoctorRepository buildModel() {
		return NearbyDoctorRepository.getInstance();
	}

	/**
	 * 获取附近医生
	 */
	public void requestDoctorList(double latitude, double longitude, boolean isUseCache) {
		if (view == null || model == null) return;
		//是否刷新操作
		int page = isUseCache ? 1 : pageIndex;
		// With isUseCache true, page 1 is requested; otherwise pageIndex is used. For example,
		// after two successful loads pageIndex is 3, so a normal call fetches page 3, while a
		// refresh fetches page 1 and leaves pageIndex at 2.
		disposable.register(model.getMyDoctors(latitude, longitude, page, pageSize).compose(new ConvertTransformer<>()).subscribe(new LoadingConsumer<MyDoctorBean>(view, "加载中") {

			@Override
			public void onSuccess(MyDoctorBean myDoctorBean) {
				//下拉刷新时清空列表重新加载
				if (isUseCache) {
					pageIndex = 1;
					doctors.clear();
				}
				if (myDoctorBean.getList() != null && !myDoctorBean.getList().isEmpty()) {
					// A page shorter than pageSize counts as the last page. If pageSize were 10, a
					// page of 7 would lead to clearDoctors, while a full page of 10 would lead to
					// showRefreshing(true).
					if (myDoctorBean.getList().size() < pageSize) {
						view.clearDoctors();
					} else {
						view.showRefreshing(true);
					}
					doctors.addAll(myDoctorBean.getList());
				} else {
					//如果第一次获取为空
					if (isUseCache) {
						// An empty first page on refresh only hides loading, while an empty later
						// page leads to clearDoctors, just as a short page does.
						view.hideLoading();
					} else {
						//数据加载完毕
						view.clearDoctors();
					}
				}
				pageIndex++;
				view.showDoctors(doctors, isUseCache);
			}
		}, new ErrorHandlerObserver(view) {
			@Override
			protected void onErrorHandled(Throwable e, String message) {
				super.onErrorHandled(e, message);
				// pageIndex is not advanced on failure, so the next non-refresh call asks for the
				// same page again.
				view.onRequestFinished();
			}
		}));
	}

}

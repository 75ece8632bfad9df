/*
 * Pairs a paged list view with a model that fetches one page by location.
 */
package com.normeno.app.ykq.contract.doctor;

import com.normeno.app.ykq.bean.doctor.DoctorBean;
import com.normeno.app.ykq.bean.doctor.MyDoctorBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;

public interface MyDoctorContract {

    interface MyDoctorView extends IBaseView {

        void clearDoctors();

        void showDoctors(List<DoctorBean> list, boolean hasMore);

        void showRefreshing(boolean refreshing);

        void hideLoading();

        void onRequestFinished();
    }

    interface MyDoctorModel extends IBaseModel {

        /**
         * Sends a latitude and longitude pair, with pageIndex and pageSize choosing the slice. The
         * result is a MyDoctorBean wrapper, while showDoctors takes a List of DoctorBean plus a
         * hasMore flag, so the caller must unpack it.
         */
        Observable<BaseResponseBean<MyDoctorBean>> getMyDoctors(double latitude,double longitude, int pageIndex, int pageSize);
    }
}

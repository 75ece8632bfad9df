/*
 * Declares what a doctor search screen must show: a result page, the history tags, the message
 * after clearing history, and a generic network error.
 */
package com.normeno.app.ykq.contract.search;

import com.normeno.app.ykq.bean.doctor.NearDoctorListBean;
import com.normeno.lib.base.IBaseView;

import java.util.List;

/**
 * 搜索医生
 */
public interface SearchDoctorContract {

    interface ISearchDoctorView extends IBaseView {

        void searchDoctorSuccess(NearDoctorListBean bean);

        void searchDoctorHistorySuccess(List<String> tags);

        void clearSearchDoctorHistorySuccess(String message);

        void showNetError();
    }
}

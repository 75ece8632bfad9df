/*
 * Declares the view and model for a nearby-doctor screen. The model offers three requests, each
 * taking a raw parameter Map and returning a raw Observable. The view shows a NearDoctorListBean,
 * a list of symptom name strings and a message.
 */
package com.normeno.app.ykq.contract.nearby;

import com.normeno.app.ykq.bean.doctor.NearDoctorListBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 附近的医生
 */
public interface NearDoctorContract {

    interface View extends IBaseView {

        void showMessage(String message);

        /**
         * 显示医生列表
         *
         * @param nearDoctorListBean
         */
        void showNearDoctorList(NearDoctorListBean nearDoctorListBean);

        /**
         * 显示查询症状标签
         *
         * @param symptomNameList
         */
        void showSymptomTags(List<String> symptomNameList);
    }

    /**
     * Every Observable here is raw, so callers must cast the emitted items themselves, and the
     * compiler does not check them against the types the View methods expect.
     */
    interface Model extends IBaseModel {

        /**
         * 查询附近的医生
         *
         * @param params
         * @return
         */
        Observable fetchNearDoctorList(Map params);

        /**
         * 查询症状标签
         *
         * @param params
         * @return
         */
        Observable fetchDoctorFilters(Map params);

        /**
         * 查询医生搜索
         *
         * @param params
         * @return
         */
        Observable fetchDoctorSearch(Map params);

    }
}

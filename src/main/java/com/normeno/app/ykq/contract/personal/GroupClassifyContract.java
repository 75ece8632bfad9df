/*
 * Declares the same two raw-Map fetches as the group shopping contract, a category list and a
 * GroupShoppingBean, but its View adds onRequestFinished and onLoadFinished completion callbacks.
 */
package com.normeno.app.ykq.contract.personal;

import com.normeno.app.ykq.bean.group.ClassifyBean;
import com.normeno.app.ykq.bean.group.GroupShoppingBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface GroupClassifyContract {

    interface Model extends IBaseModel {
        Observable<BaseResponseBean<List<ClassifyBean>>> fetchClassify(Map map);

        Observable<BaseResponseBean<GroupShoppingBean>> fetchGroupShopping(Map map);
    }


    interface View extends BaseView {

        void onRequestFinished();

        void showClassify(List<ClassifyBean> classifyBeans);

        /**
         * Receives a single GroupShoppingBean, not a list, whatever the plural parameter name
         * suggests.
         */
        void showGroupShopping(GroupShoppingBean classifyGoodsBeans);

        void onLoadFinished();

    }
}

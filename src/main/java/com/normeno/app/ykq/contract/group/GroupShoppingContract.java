/*
 * Declares two Map-driven fetches, a list of ClassifyBean categories and one GroupShoppingBean,
 * each paired by type with a View callback.
 */
package com.normeno.app.ykq.contract.group;

import com.normeno.app.ykq.bean.group.ClassifyBean;
import com.normeno.app.ykq.bean.group.GroupShoppingBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface GroupShoppingContract {

    interface Model extends IBaseModel {
        /**
         * The raw Map type leaves parameter keys and value types unchecked by the compiler.
         */
        Observable<BaseResponseBean<List<ClassifyBean>>> fetchClassify(Map map);

        Observable<BaseResponseBean<GroupShoppingBean>> fetchGroupShopping(Map map);


    }


    interface View extends BaseView {

        void showClassify(List<ClassifyBean> classifyBeans);

        void showGroupShopping(GroupShoppingBean groupDetailBeans);

    }


}

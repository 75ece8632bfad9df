/*
 * Declares two fetches for a group, its status and its goods, each taking a String-to-Object map
 * and emitting a BaseResponseBean. Of the two payloads, only GroupStatusBean has a callback
 * declared in this View; GroupGoodsApiBean has none here.
 */
package com.normeno.app.ykq.contract.group;

import com.normeno.app.ykq.bean.common.ItemDrugBean;
import com.normeno.app.ykq.bean.group.GroupGoodsApiBean;
import com.normeno.app.ykq.bean.group.GroupStatusBean;
import com.normeno.lib.base.BaseListView;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public interface GroupStatusContract {

    interface Model extends IBaseModel {
        Observable<BaseResponseBean<GroupStatusBean>> fetchGroupStatus(Map<String,Object> map);

        /**
         * The map has String keys with Object values, so callers may mix numbers and strings in
         * one request.
         */
        Observable<BaseResponseBean<GroupGoodsApiBean>> fetchGroupGoods(Map<String, Object> map);
    }

    /**
     * Typed on ItemDrugBean through BaseListView. Status has three callbacks, status, opened and
     * closed, all taking GroupStatusBean.
     */
    interface View extends BaseListView<ItemDrugBean> {

        void showGroupStatus(GroupStatusBean groupStatusBean);

        void showGroupOpened(GroupStatusBean groupStatusBean);

        void showGroupClosed(GroupStatusBean groupStatusBean);


    }
}

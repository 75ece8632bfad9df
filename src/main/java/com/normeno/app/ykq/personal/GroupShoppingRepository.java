/*
 * Loads the category list and the front page of group coupon purchases by forwarding caller maps
 * to YkqApiService. The two calls are independent and share no state.
 */
package com.normeno.app.ykq.personal;

import com.normeno.app.ykq.bean.group.ClassifyBean;
import com.normeno.app.ykq.bean.group.GroupShoppingBean;
import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.contract.personal.GroupClassifyContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class GroupShoppingRepository extends BaseModel implements GroupClassifyContract.Model {
    public static GroupShoppingRepository newInstance() {
        return new GroupShoppingRepository();
    }

    /**
     * Returns a list of ClassifyBean wrapped in BaseResponseBean from getCouponAreaList. The raw
     * map is passed on unchanged.
     */
    @Override
    public Observable<BaseResponseBean<List<ClassifyBean>>> fetchClassify(Map params) {
        return RetrofitClient.createService(YkqApiService.class).getCouponAreaList(params);
    }

    /**
     * Follows the same pattern with getGroupCouponPurchaseFrontPage, which yields one
     * GroupShoppingBean.
     */
    @Override
    public Observable<BaseResponseBean<GroupShoppingBean>> fetchGroupShopping(Map params) {
        return RetrofitClient.createService(YkqApiService.class).getGroupCouponPurchaseFrontPage(params);
    }
}

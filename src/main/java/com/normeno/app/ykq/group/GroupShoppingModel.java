/*
 * Feeds the group-buying front page. fetchClassify returns the list of classification areas, and
 * fetchGroupShopping returns the front-page content. Each passes the caller's raw Map unchanged to
 * its YkqApiService endpoint, so the two requests can be issued in either order or together.
 */
package com.normeno.app.ykq.group;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.group.ClassifyBean;
import com.normeno.app.ykq.bean.group.GroupShoppingBean;
import com.normeno.app.ykq.contract.group.GroupShoppingContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseMvpModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class GroupShoppingModel extends BaseMvpModel implements GroupShoppingContract.Model {
    public static GroupShoppingModel newInstance() {
        return new GroupShoppingModel();
    }

    @Override
    public Observable<BaseResponseBean<List<ClassifyBean>>> fetchClassify(Map param) {
        return RetrofitClient.createService(YkqApiService.class).getGroupClassifyAreaList(param);
    }

    @Override
    public Observable<BaseResponseBean<GroupShoppingBean>> fetchGroupShopping(Map param) {
        return RetrofitClient.createService(YkqApiService.class).getGroupPurchaseFrontPage(param);
    }
}

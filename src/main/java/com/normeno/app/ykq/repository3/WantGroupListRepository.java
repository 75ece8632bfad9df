/*
 * Group-buy list model: area lists are fetched with the caller's own map, while product lists
 * build their map through RequestParams so the common channel and token entries are included.
 */
package com.normeno.app.ykq.repository3;

import com.normeno.app.ykq.bean.wantgroup.WantGroupListBean;
import com.normeno.app.ykq.bean.wantgroup.WantGroupProductListBean;
import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.contract.WantGroupListContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public class WantGroupListRepository extends BaseModel implements WantGroupListContract.Model {

    public static WantGroupListRepository create(){
        return new WantGroupListRepository();
    }

    @Override
    public Observable<BaseResponseBean<WantGroupListBean>> fetchWantGroupList(Map params) {
        // The map is passed as given, so no channel or token is added here, unlike
        // fetchWantGroupProducts.
        return RetrofitClient.createService(YkqApiService.class).getWantGroupAreaList(params);
    }

    @Override
    public Observable<BaseResponseBean<WantGroupProductListBean>> fetchWantGroupProducts(String areaId,int pageNumber,int pageSize) {
        // getParams also adds "channel" and, when logged in, "token". A null areaId is dropped
        // rather than sent. Keys come out sorted: areaId, channel, pageNo, pageSize, token.
        Map<String,Object> map = RequestParams.newBuilder()
                .addParam("areaId",areaId)
                .addParam("pageNo",pageNumber)
                .addParam("pageSize",pageSize)
                .getParams();
        // pageNumber goes out unchanged as pageNo, with no offset applied: pageNumber 2 and
        // pageSize 10 are sent as pageNo 2 and pageSize 10.
        return RetrofitClient.createService(YkqApiService.class).getWantGroupProductList(map);
    }

}

/*
 * Drives a drugstore list screen: locateCity stores the coordinates and purchase id, asks the
 * model for the city at that point and keeps its code, and later list requests reuse those stored
 * fields as request parameters. loadDrugstoreList and loadDrugstoreProducts both hand a
 * DrugstoreListBean to showDrugstoreList; the second adds a drugstore id and a product list to the
 * same location fields. Each request is registered with mRxManager, and ErrorHandlerObserver
 * handles failures. Call order matters: before locateCity runs, latitude, longitude and cityCode
 * are null and groupPurchaseId is 0.
 */
package com.normeno.app.ykq.presenter.wantgroup;

import android.text.TextUtils;

import com.normeno.app.ykq.bean.finddrug.ProductAndNum;
import com.normeno.app.ykq.bean.location.DrugstoreListBean;
import com.normeno.app.ykq.bean.location.QueryCityBean;
import com.normeno.app.ykq.contract.DrugstoreContract;
import com.normeno.app.ykq.repository3.DrugstoreRepository;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

public class DrugstoreListPresenter extends BasePresenter{

    /**
     * Set only from a successful location lookup that returns a non-empty code; a null result or
     * an empty code keeps the previous value, which starts as null.
     */
    private String cityCode;
    private String latitude;
    private String longitude;
    private ArrayList<ProductAndNum> products;
    /**
     * A value of -1 keeps group_purchase_id out of list requests; see buildListParams.
     */
    private int groupPurchaseId;

    public static DrugstoreListPresenter newInstance(){
        return new DrugstoreListPresenter();
    }

    @Override
    protected Object initModel() {
        return createModel();
    }
    /**
     * Subclasses can override this to supply another model, since initModel returns whatever it
     * creates.
     */
    protected DrugstoreRepository createModel() {
        return DrugstoreRepository.create();
    }

    public void loadDrugstoreList( int pageNum, int pageSize){
        // When the view or model is absent, this returns without a request or a loading message.
        if (mView != null && mModel != null) {
            // The request body comes from buildListParams; a LoadingConsumer with a loading
            // message handles the result and ErrorHandlerObserver handles failures.
            mRxManager.register(((DrugstoreContract.Model) mModel).fetchDrugstoreList(buildListParams(pageNum,pageSize))
                    .compose(new ConvertTransformer<DrugstoreListBean>())
                    .subscribe(new LoadingConsumer<DrugstoreListBean>((IBaseView) mView,"加载中") {
                                   @Override
                                   public void onSuccess(DrugstoreListBean result) {
                                       ((DrugstoreContract.View) mView).showDrugstoreList(result);
                                   }
                               },
                            new ErrorHandlerObserver((IBaseView) mView))
            );
        }
    }

    public void locateCity(String latitude,String longitude,int groupPurchaseId){
        if (mView != null && mModel != null){
            this.latitude = latitude;
            this.longitude = longitude;
            this.groupPurchaseId = groupPurchaseId;
            // Only the coordinates go into the city lookup; the purchase id is just stored for
            // later list requests.
            Map<String,Object> body = RequestParams.newBuilder()
                    .addParam("latitude",latitude)
                    .addParam("longitude",longitude)
                    .getParams();
            ((DrugstoreContract.View) mView).showLoadingDialog("加载中");
            // The loading dialog is shown explicitly above and dismissed in onSuccess, and this
            // LoadingConsumer is built with a flag instead of a message.
            mRxManager.register(((DrugstoreContract.Model) mModel).fetchCityAtLocation(body)
                    .compose(new ConvertTransformer<QueryCityBean>())
                    .subscribe(new LoadingConsumer<QueryCityBean>((IBaseView) mView,true) {
                                   @Override
                                   public void onSuccess(QueryCityBean result) {
                                       // A null result is still passed to showCityList; only the
                                       // cityCode update is skipped.
                                       if(result!=null&&!TextUtils.isEmpty(result.getCityCode())){
                                           cityCode=result.getCityCode();
                                       }
                                       ((DrugstoreContract.View) mView).dismissLoadingDialog();
                                       ((DrugstoreContract.View) mView).showCityList(result);
                                   }
                               },
                            new ErrorHandlerObserver((IBaseView) mView))
            );
        }
    }

    /**
     * Combines the fields set by locateCity with paging; e.g. pageNum 2, pageSize 10 and
     * groupPurchaseId 5 give lat, lng, cityCode, pageNo 2, pageSize 10 and group_purchase_id 5.
     */
    private RequestBody buildListParams(int pageNum,int pageSize) {
        RequestParams.RequestParamsBuilder paramsBuilder =  RequestParams.newBuilder()
                .addParam("lat",latitude)
                .addParam("lng",longitude)
                .addParam("cityCode",cityCode)
                .addParam("pageNo",pageNum)
                .addParam("pageSize",pageSize);
        // -1 means no group purchase; any other value, including the default 0, is sent.
        if (groupPurchaseId!=-1){
            paramsBuilder.addParam("group_purchase_id",groupPurchaseId);
        }
        return paramsBuilder.toJsonBody();
    }

    /**
     * Uses the same location and paging keys as buildListParams but no group_purchase_id, adding
     * drugstore_id and the product list under lists; the result goes to the same
     * showDrugstoreList.
     */
    public void loadDrugstoreProducts(int pageNum,int pageSize,int drugstoreId,ArrayList<ProductAndNum> productList){
        RequestBody body = RequestParams.newBuilder()
                .addParam("lat",latitude)
                .addParam("lng",longitude)
                .addParam("cityCode",cityCode)
                .addParam("pageNo",pageNum)
                .addParam("pageSize",pageSize)
                .addParam("drugstore_id",drugstoreId)
                .addParam("lists",productList)
                .toJsonBody();
        mRxManager.register(((DrugstoreContract.Model) mModel).fetchNearbyDrugstores(body)
                .compose(new ConvertTransformer<DrugstoreListBean>())
                .subscribe(new LoadingConsumer<DrugstoreListBean>((IBaseView) mView,"加载中") {
                               @Override
                               public void onSuccess(DrugstoreListBean result) {
                                   ((DrugstoreContract.View) mView).showDrugstoreList(result);
                               }
                           },
                        new ErrorHandlerObserver((IBaseView) mView))
        );
    }
}

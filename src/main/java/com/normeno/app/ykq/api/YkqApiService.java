/*
 * Declares the app's HTTP API as a Retrofit service interface, with one method per server endpoint
 * covering login, stores, medicines, group purchases, coupons, orders, doctors, patient notes,
 * addresses and membership cards. Retrofit builds the implementation, and with an RxJava adapter a
 * call does nothing until it is subscribed. Every method except the download returns an Observable
 * of BaseResponseBean, whose type argument names the bean the body is parsed into. Requests take
 * one of four shapes: a JSON RequestBody, form fields from a map, query parameters from a map, or
 * a full URL. Paths that begin with "/" resolve from the host root, while paths without it resolve
 * under the base URL's path.
 */
package com.normeno.app.ykq.api;

import com.normeno.app.ykq.bean.DrugStore.DrugStoreListBean;
import com.normeno.app.ykq.bean.DrugStore.IsMemberBean;
import com.normeno.app.ykq.bean.NearDoctorTypeBean;
import com.normeno.app.ykq.bean.NewsListBean;
import com.normeno.app.ykq.bean.common.DrugStoreInfoBean;
import com.normeno.app.ykq.bean.doctor.DoctorBean;
import com.normeno.app.ykq.bean.doctor.InfoCompleteBean;
import com.normeno.app.ykq.bean.doctor.LogisticBean;
import com.normeno.app.ykq.bean.doctor.MyDoctorBean;
import com.normeno.app.ykq.bean.doctor.NearDoctorListBean;
import com.normeno.app.ykq.bean.doctor.ProvinceBean;
import com.normeno.app.ykq.bean.doctor.RecommendConfirmOrderBean;
import com.normeno.app.ykq.bean.doctor.RecommendConfirmOrderDatailBean;
import com.normeno.app.ykq.bean.doctor.RecommendDrugAddressBean;
import com.normeno.app.ykq.bean.doctor.RecommendDrugDetailBean;
import com.normeno.app.ykq.bean.doctor.SelectDrugBean;
import com.normeno.app.ykq.bean.doctor.SelectStoreBean;
import com.normeno.app.ykq.bean.drughome.DrugHomeBean;
import com.normeno.app.ykq.bean.drughome.DrugHomeClassifyBean;
import com.normeno.app.ykq.bean.finddrug.FindConfirmOrderBean;
import com.normeno.app.ykq.bean.finddrug.FindConfirmOrderDetailBean;
import com.normeno.app.ykq.bean.finddrug.FindDrugLeftBean;
import com.normeno.app.ykq.bean.finddrug.FindDrugRightBean;
import com.normeno.app.ykq.bean.finddrug.GoodsDetailBean;
import com.normeno.app.ykq.bean.group.ClassifyBean;
import com.normeno.app.ykq.bean.group.CouponBean;
import com.normeno.app.ykq.bean.group.CouponTotalBean;
import com.normeno.app.ykq.bean.group.GroupGoodsApiBean;
import com.normeno.app.ykq.bean.group.GroupShoppingBean;
import com.normeno.app.ykq.bean.group.GroupStatusBean;
import com.normeno.app.ykq.bean.group.MedicineDetailBean;
import com.normeno.app.ykq.bean.group.OpenGroupSuccessBean;
import com.normeno.app.ykq.bean.group.OrderDetailBean;
import com.normeno.app.ykq.bean.home.AdBean;
import com.normeno.app.ykq.bean.home.HomeAlertAdvertBean;
import com.normeno.app.ykq.bean.home.HomeBannerBean;
import com.normeno.app.ykq.bean.home.HomeContentTypeBean;
import com.normeno.app.ykq.bean.home.HomeNavigationBean;
import com.normeno.app.ykq.bean.home.HomeOrderBean;
import com.normeno.app.ykq.bean.home.HomeUserOrdersBean;
import com.normeno.app.ykq.bean.home.RecommendDrugBean;
import com.normeno.app.ykq.bean.location.AddressListBean;
import com.normeno.app.ykq.bean.location.CityBean;
import com.normeno.app.ykq.bean.location.DrugstoreListBean;
import com.normeno.app.ykq.bean.location.QueryCityBean;
import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.bean.note.PatientNoteBean;
import com.normeno.app.ykq.bean.note.PatientNoteListBean;
import com.normeno.app.ykq.bean.online.FreeGetDrugApplicationBean;
import com.normeno.app.ykq.bean.online.FreeGetDrugBean;
import com.normeno.app.ykq.bean.online.MineFreeDrugBean;
import com.normeno.app.ykq.bean.online.OnLineBean;
import com.normeno.app.ykq.bean.personal.FollowGroupBookingRequestBean;
import com.normeno.app.ykq.bean.personal.MembershipCardBean;
import com.normeno.app.ykq.bean.personal.MembershipCardDetailBean;
import com.normeno.app.ykq.bean.personal.MyConsultantBean;
import com.normeno.app.ykq.bean.personal.MyDiscountCouponRequestBean;
import com.normeno.app.ykq.bean.personal.MyOrderDetailBean;
import com.normeno.app.ykq.bean.personal.PersonalOrderListBean;
import com.normeno.app.ykq.bean.personal.PersonalOrderNumBean;
import com.normeno.app.ykq.bean.search.DrugStatusBean;
import com.normeno.app.ykq.bean.search.HistoryMedicinal;
import com.normeno.app.ykq.bean.search.SearchMedicinalListBean;
import com.normeno.app.ykq.bean.update.VersionInfo;
import com.normeno.app.ykq.bean.wantgroup.ApplyGroupBuyBean;
import com.normeno.app.ykq.bean.wantgroup.OwnerApplyGroupBean;
import com.normeno.app.ykq.bean.wantgroup.WantGroupListBean;
import com.normeno.app.ykq.bean.wantgroup.WantGroupMedicineDtailBean;
import com.normeno.app.ykq.bean.wantgroup.WantGroupProductListBean;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface YkqApiService {
    /**
     * 新手机号注册并登录
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("miniapp/usermanager/userRegistryAndLogin")
    Observable<BaseResponseBean<UserInfoBean>> registerAndLogin(@Body RequestBody requestBody);

    /**
     * UnionId验证直接登录
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("miniapp/usermanager/weChatUserVerificationLogin")
    Observable<BaseResponseBean<UserInfoBean>> loginByWeChatVerification(@Body RequestBody requestBody);

    /**
     * 检查App版本更新
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("miniapp/appversionmanager/checkversion")
    Observable<BaseResponseBean<VersionInfo>> checkAppVersion(@Body RequestBody requestBody);

    /**
     * 绑定手机号发送验证码
     */
    @GET("miniapp/bindPhoneController/sendVerifier")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean> sendVerifierCode(@QueryMap Map<String, Object> params);

    /**
     * 绑定手机号
     */
    @GET("miniapp/bindPhoneController/bingAppUserPhone")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean> bindAppUserPhone(@QueryMap Map<String, Object> params);


    /**
     * 上传用户日志
     *
     * @param requestBody 上传用户日志必要参数
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("/miniapp/usermanager/saveUserLog")
    Observable<BaseResponseBean> saveUserLog(@Body RequestBody requestBody);

    /**
     * 获取可用的城市
     */
    @GET("miniapp/miniappController/getAvailableCity")
    Observable<BaseResponseBean<List<CityBean>>> getAvailableCities();

    /**
     * 请求推荐模块数据
     *
     * @param url 完整的url
     */
    @GET
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<String>> fetchJsonByUrl(@Url String url);

    /**
     * 请求指定的完整url
     *
     * @param url 完整的url
     */
    @GET
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean> getUrlResponse(@Url String url);

    /**
     * 按路径查询药店列表
     *
     * @param lastPath 接口路径的最后一段
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("miniapp/miniappController/{lastPath}")
    Observable<BaseResponseBean<DrugstoreListBean>> queryDrugstoreByPath(@Path("lastPath") String lastPath, @Body RequestBody requestBody);


    /**
     * 根据经纬度查询药店
     */
    @GET("miniapp/miniappController/getYkqDrugstoreByLongitude")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<QueryCityBean>> getDrugstoreByLongitude(@QueryMap Map<String, Object> params);


    /**
     * 查询我的优惠券列表
     */
    @GET("couponController/findUserCouponList")
    Observable<BaseResponseBean<MyDiscountCouponRequestBean>> getUserCouponList(@QueryMap HashMap<String, String> map);

    /**
     * 查询我关注的拼团列表
     */
    @GET("/miniapp/miniappController/groupPurchaseAttentionList")
    Observable<BaseResponseBean<FollowGroupBookingRequestBean>> getGroupPurchaseAttentionList(@QueryMap HashMap<String, String> map);

    /**
     * 附近药店列表
     */
    @GET("/miniapp/miniappController/getNearbyDrugStoreList")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<DrugStoreListBean>> getNearbyDrugstores(@QueryMap Map<String, Object> params);

    //药品查询
    @GET("/mimiapp/grouparea/searchMedicines")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<SearchMedicinalListBean>> searchMedicines(@QueryMap Map<String, Object> params);

    /**
     * 根据药品查询相关药店
     */
    @GET("/mimiapp/grouparea/searchDrugstoreByMedicinesId")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<SearchMedicinalListBean>> searchDrugstoresByMedicine(@QueryMap Map<String, Object> params);

    //在线购买药品根据药品Id查看药品
    @GET("/mimiapp/grouparea/onLineGoodsDetail")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<GoodsDetailBean>> getOnlineGoodsDetail(@QueryMap Map<String, Object> params);

    /**
     * 判断药品是否支持采购
     */
    @GET("/mimiapp/grouparea/medicinesAddPurchaseConditionChecked")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<DrugStatusBean>> checkMedicinePurchaseCondition(@QueryMap Map<String, Object> params);

    /**
     * 查询当前用户最近搜索的医生
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("miniapp/doctorController/getLastSearchList")
    Observable<BaseResponseBean<List<String>>> getLastSearchDoctors(@FieldMap Map<String, Object> params);

    /**
     * 清空当前用户最近的搜索医生
     */
    @GET("miniapp/doctorController/delSearchDoctor")
    Observable<BaseResponseBean<String>> deleteSearchDoctor(@QueryMap Map<String, Object> params);


    /**
     * 查询科室筛选项
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("/miniapp/doctorController/getDeptList")
    Observable<BaseResponseBean<List<NearDoctorTypeBean>>> getDoctorDeptList(@FieldMap Map<String, Object> params);

    /**
     * 根据用户当前坐标获取所在城市的数据
     *
     * @param params 经纬度
     */
    @GET("/miniapp/miniappController/getNearbyAdressByLongitude")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<QueryCityBean>> getCityByLongitude(@QueryMap Map<String, Object> params);

    /**
     * 获取某一个药店的详细信息
     */
    @GET("/miniapp/miniappDrugstore/getDrugstoreInfo")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<DrugHomeBean>> getDrugstoreInfo(@QueryMap Map<String, Object> params);

    /**
     * 获取某家药店下的分类数据
     */
    @GET("/mimiapp/drugStoreClassify/getDrugstoreClassify")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<List<DrugHomeClassifyBean>>> getDrugstoreClassifies(@QueryMap Map<String, Object> params);

    /**
     * 查询某家店某一个分类下的商品
     */
    @GET("/mimiapp/drugStoreClassify/getDrugstoreGoodsByClassifyId")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<FindDrugRightBean>> getDrugstoreGoodsByClassify(@QueryMap Map<String, Object> params);

    /**
     * 获取开屏广告
     */
    @GET("/miniapp/ad/getOpenScreenAd")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<AdBean>> getOpenScreenAd(@QueryMap Map<String, Object> params);

    /**
     * 获取胶囊位广告
     */
    @GET("/miniapp/ad/getCapsuleAd")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<AdBean>> getCapsuleAd(@QueryMap Map<String, Object> params);

    /**
     * 导航区取广告
     */
    @GET("/miniapp/ad/getNavAreaAd")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<AdBean>> getNavAreaAd(@QueryMap Map<String, Object> params);


    /**
     * 下载文件
     */
    @Streaming
    @GET
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Flowable<ResponseBody> downloadFile(@Url String fileUrl);


    /**
     * 查询用户地址
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("miniapp/miniappController/getAddressListByKeys")
    Observable<BaseResponseBean<AddressListBean>> getAddressListByKeys(@Body RequestBody requestBody);


    /**
     * 页面重新加载获取最新数据
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("miniapp/miniappController/groupPurchaseFrontPage")
    Observable<BaseResponseBean> loadGroupPurchaseFrontPage(@FieldMap Map<String, Object> params);

    /**
     * 领取我的免拼药品列表
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("miniapp/miniappController/groupPurchaseDetailV2")
    Observable<BaseResponseBean<List<MineFreeDrugBean>>> getMineFreeDrugs();

    /**
     * 领取免拼药品的申请信息
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("miniapp/miniappController/groupPurchaseDetailV2")
    Observable<BaseResponseBean<FreeGetDrugApplicationBean>> getFreeDrugApplication();

    /**
     * 领取免拼药品详情
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("miniapp/miniappController/groupPurchaseDetailV2")
    Observable<BaseResponseBean<FreeGetDrugBean>> getFreeGetDrugDetail();


    /**
     * 获取拼团状态
     */
    @GET("miniapp/miniappController/shareDetail")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<GroupStatusBean>> getGroupShareDetail(@QueryMap Map<String, Object> params);

    //获取分享的订单号参数信息
    @GET("miniapp/miniappController/shareDetail")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<MyOrderDetailBean>> getShareDetail(@QueryMap Map<String, Object> params);

    /**
     * 订单删除
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("miniapp/miniappController/deleteOrder")
    Observable<BaseResponseBean> deleteOrder(@Query("orderId") String orderId, @Body RequestBody requestBody);

    /**
     * 取消订单
     */
    @GET("miniapp/miniappController/cancelOrder")
    Observable<BaseResponseBean> cancelMiniappOrder(@QueryMap Map<String, Object> params);

    /**
     * 取消订单
     */
    @GET("/mimiapp/grouparea/cancelOrder")
    Observable<BaseResponseBean> cancelGroupareaOrder(@QueryMap Map<String, Object> params);

    /**
     * 查询订单详情
     *
     * @param url url地址
     */
    @GET
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<MyOrderDetailBean>> getMyOrderDetail(@Url String url);

    /**
     * 查询个人中心订单统计
     *
     * @param url url地址
     */
    @GET
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<PersonalOrderNumBean>> getPersonalOrderNum(@Url String url);

    /**
     * 查询我的优惠券列表V2
     */
    @GET
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<CouponTotalBean>> getCouponTotal(@Url String url);


    /**
     * 领取优惠券
     */
    @GET("/couponController/pullCoupon")
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    Observable<BaseResponseBean> pullCoupon(@QueryMap Map<String, Object> params);


    /**
     * 查询我的订单列表
     *
     * @param url url地址
     */
    @GET
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<List<PersonalOrderListBean.DataBean.UserOrdersVoListBean>>> getUserOrdersList(@Url String url);


    /**
     * 查询订单列表
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("miniapp/miniappController/getUserOrders/{token}")
    Observable<BaseResponseBean<PersonalOrderListBean>> getUserOrders(@Path("token") String token, @Body RequestBody requestBody);

    /**
     * 获取在线派送界面数据
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("/miniapp/miniappController/groupPurchaseFrontPageOnline")
    Observable<BaseResponseBean<OnLineBean>> getOnlineGroupPurchaseFront(@FieldMap Map<String, Object> params);


    /**
     * 药品列表
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("miniapp/miniappController/groupPurchaseFrontPage")
    Observable<BaseResponseBean<GroupShoppingBean>> getGroupPurchaseFrontPage(@FieldMap Map<String, Object> params);

    /**
     * 优惠券药品列表
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("miniapp/miniappController/groupCouponPurchaseFrontPage")
    Observable<BaseResponseBean<GroupShoppingBean>> getGroupCouponPurchaseFrontPage(@FieldMap Map<String, Object> params);

    /***
     * 获取自己有关联的拼团列表
     */
    @GET("miniapp/miniappController/userRelationGroupPurchaseList")
    Observable<BaseResponseBean<GroupGoodsApiBean>> getUserRelationGroupPurchases(@QueryMap Map<String, Object> params);

    /***
     * 获取拼团详情
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("miniapp/miniappController/groupPurchaseDetail")
    Observable<BaseResponseBean<OrderDetailBean>> getGroupPurchaseDetail(@FieldMap Map<String, Object> params);

    /***
     * 获取拼团中的药品详情
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("miniapp/miniappController/groupPurchaseDetailV2")
    Observable<BaseResponseBean<MedicineDetailBean>> getMedicineDetail(@FieldMap Map<String, Object> params);


    /**
     * 关注和取消关注拼团
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("miniapp/miniappController/attentionGroupPurchase")
    Observable<BaseResponseBean> attentionGroupPurchase(@FieldMap Map<String, Object> params);



    /**
     * 提交订单
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("miniapp/miniappController/createGroupOrder")
    Observable<BaseResponseBean<OpenGroupSuccessBean>> createGroupOrder(@FieldMap Map<String, Object> params);

    /**
     * 根据手机号获取会员卡包
     */
    @GET("/member/getMemberCardBag/{phone}")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<List<MembershipCardBean>>> getMemberCardBag(@Path("phone") String phone);

    /**
     * 查询会员卡详情
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("/member/detail")
    Observable<BaseResponseBean<MembershipCardDetailBean>> getMembershipCardDetail(@Body RequestBody requestBody);


    /**
     * 查询我的咨询师
     */
    @GET("/miniapp/privateConsultant/checkStatus")
    Observable<BaseResponseBean<MyConsultantBean>> getConsultantStatus();

    /**
     * 获取拼团的分类信息
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("miniapp/miniappController/areaList")
    Observable<BaseResponseBean<List<ClassifyBean>>> getGroupClassifyAreaList(@FieldMap Map<String, Object> params);


    /**
     * 查询在线购买药店
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("miniapp/miniappController/findOnlineDrugStore")
    Observable<BaseResponseBean<DrugStoreInfoBean>> findOnlineDrugStore(@Body RequestBody requestBody);

    /**
     * 获取首页健康贴的所有分类
     */
    @GET("/miniapp/ykqContent/getAllContentType")
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    Observable<BaseResponseBean<List<HomeContentTypeBean>>> getAllContentTypes();

    /**
     * 查询第一屏的导航区
     */
    @GET("/mimiapp/navigationArea/getNavigationAreaList")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<List<HomeNavigationBean>>> getNavigationAreas();

    /**
     * 查询第一屏的健康贴
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("/miniapp/ykqcontent/getYkqContentByPage")
    Observable<BaseResponseBean<NewsListBean>> getContentByPage(@Body RequestBody requestBody);

    /**
     * 获取在线购买的一级类目
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("/mimiapp/grouparea/getOnlineGoodsArea")
    Observable<BaseResponseBean<FindDrugLeftBean>> getOnlineGoodsAreas(@Body RequestBody requestBody);

    /**
     * 获取在线购买，小类目下的药品
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("/mimiapp/grouparea/getOnlineGoodsByCondition")
    Observable<BaseResponseBean<FindDrugRightBean>> getOnlineGoodsByCondition(@Body RequestBody requestBody);

    /**
     * 按条件查询药店列表
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("/ykqGroupPurchaseUserDiagnosis/healthNotesDrugstoreList")
    Observable<BaseResponseBean<SelectStoreBean>> getHealthNotesDrugstores(@Body RequestBody requestBody);

    /**
     * 获取在线购买，确认订单详情
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("/mimiapp/grouparea/onLineOrderConfirmDetail")
    Observable<BaseResponseBean<FindConfirmOrderDetailBean>> getOnlineOrderConfirmDetail(@Body RequestBody requestBody);

    /**
     * 在线购买，提交订单
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("/mimiapp/grouparea/onLineOrderConfirm")
    Observable<BaseResponseBean<FindConfirmOrderBean>> getOnlineOrderConfirm(@Body RequestBody requestBody);

    /**
     * 获取在线购买，优惠券金额
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("/mimiapp/grouparea/onLineOrderCouponPrice")
    Observable<BaseResponseBean<Double>> getOnlineOrderCouponPrice(@Body RequestBody requestBody);

    /**
     * 查找优惠券V2
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("/couponController/findCouponListV2")
    Observable<BaseResponseBean<CouponTotalBean>> findCouponListV2(@Body RequestBody requestBody);

    /**
     * 查找优惠券
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("/couponController/findCouponList")
    Observable<BaseResponseBean<List<CouponBean>>> findCouponList(@Body RequestBody requestBody);

    /**
     * 按分类分页获取健康贴
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("/miniapp/ykqContent/getYkqContentPageByType")
    Observable<BaseResponseBean<NewsListBean>> getNewsListByType(@FieldMap Map<String, Object> params);

    /**
     * 获取就诊订单中可选的药品
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("/ykqGroupPurchaseUserDiagnosis/selectHealthOrderDetail")
    Observable<BaseResponseBean<SelectDrugBean>> getSelectDrugDetail(@FieldMap Map<String, Object> params);

    /**
     * 获取首页banner区域
     */
    @GET("/miniapp/notify/getPurchaseBanner")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<List<HomeBannerBean>>> getPurchaseBanners(@QueryMap Map<String, Object> params);

    /**
     * 获取首页弹窗广告位
     */
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("/miniapp/notify/getInfo/{token}")
    Observable<BaseResponseBean<HomeAlertAdvertBean>> getAlertAdvert(@Path("token") String token);

    /**
     * 获取可能感兴趣的首页，药品列表
     */
    @GET("/mimiapp/grouppurchaseuser/getUseMedicinesRecommend/{token}")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<List<RecommendDrugBean>>> getRecommendedMedicines(@Path("token") String token);

    /**
     * 获取可能感兴趣的首页，药品列表
     */
    @GET
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<List<RecommendDrugBean>>> getRecommendedMedicinesByUrl(@Url String url);

    /**
     * 查询首页订单列表和推荐
     */
    @GET("/miniapp/miniappController/getUserOrdersAndMedicinesRecommend/{token}")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<HomeOrderBean>> getUserOrdersAndRecommendations(@Path("token") String token);

    /**
     * 查询用户全部订单
     */
    @GET("/miniapp/miniappController/getUseAllOrders/{token}")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<HomeUserOrdersBean>> getUserAllOrders(@Path("token") String token);

    /**
     * 查寻用户检索药品记录
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("miniapp/searchOnlineGoodsLog/getUserSearchLog")
    Observable<BaseResponseBean<List<HistoryMedicinal>>> getUserSearchLog(@Body RequestBody requestBody);

    /**
     * 删除所有搜索记录
     */
    @DELETE("miniapp/searchOnlineGoodsLog/deleteAllSearchLogByUserId/{token}")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean> deleteAllSearchLogs(@Path("token") String token);


    /**
     * 修改关注状态
     */
    @POST("/miniapp/miniappController/changeAttentionStatus")
    Observable<BaseResponseBean> changeAttentionStatus(@QueryMap Map<String, Object> params);

    /**
     * 在线购买药品，用户领取自己的补充处方
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("/ykqGroupPurchaseUserDiagnosis/healthOrderDetailDelivery")
    Observable<BaseResponseBean<RecommendConfirmOrderDatailBean>> getHealthOrderDeliveryDetail(@Body RequestBody requestBody);

    /**
     * 在线购买药品，用户领取自己的补充处方
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("/ykqGroupPurchaseUserDiagnosis/healthOrderConfirmDelivery")
    Observable<BaseResponseBean<RecommendConfirmOrderBean>> confirmHealthOrderDelivery(@Body RequestBody requestBody);

    /**
     * 获取物流状态
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("/order/route/mailInfo")
    Observable<BaseResponseBean<LogisticBean>> getMailLogistics(@FieldMap Map<String, Object> params);


    /**
     * 获取患者就诊的订单详情
     */
    @GET("/ykqGroupPurchaseUserDiagnosis/selectHealthOrderDetail")
    Observable<BaseResponseBean<RecommendDrugDetailBean>> getHealthOrderDetail(@QueryMap Map<String, Object> params);

    /**
     * 修改健康贴计数
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("/miniapp/ykqContentNumber/modifyYkqContentNum")
    Observable<BaseResponseBean<Boolean>> modifyContentNum(@FieldMap Map<String, Object> params);


    /**
     * 关注医生
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("/miniapp/doctorController/attentionDoctor")
    Observable<BaseResponseBean<Boolean>> followDoctor(@FieldMap Map<String, Object> params);

    /**
     * 取消关注医生
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("/miniapp/doctorController/unfollowDoctor")
    Observable<BaseResponseBean<Boolean>> unfollowDoctor(@FieldMap Map<String, Object> params);

    /**
     * 绑定我的医生
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("/miniapp/doctorController/relationDoctor")
    Observable<BaseResponseBean<Boolean>> relateDoctor(@FieldMap Map<String, Object> params);

    /**
     * 附近医生列表
     */
    @GET("/miniapp/doctorController/getNearbyDoctorList")
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponseBean<NearDoctorListBean>> getNearbyDoctors(@QueryMap Map<String, Object> params);

    /**
     * 查询医生详情
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("/miniapp/doctorController/getDoctorDetail")
    Observable<BaseResponseBean<DoctorBean>> getDoctorDetail(@FieldMap Map<String, Object> params);

    /**
     * 查询我的医生
     */
    @GET("/miniapp/doctorController/getMyDoctorPage")
    Observable<BaseResponseBean<MyDoctorBean>> getMyDoctorPage(@QueryMap Map<String, Object> params);

    /**
     * 申请填写信息
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("/mimiapp/grouppurchaseuser/perfectUserInfo")
    Observable<BaseResponseBean<Boolean>> perfectUserInfo(@FieldMap Map<String, Object> params);

    /**
     * 检查个人信息是否填写完成
     */
    @GET("mimiapp/grouppurchaseuser/selectPatientUserChecked")
    Observable<BaseResponseBean<InfoCompleteBean>> checkPatientUserInfo(@QueryMap Map<String, Object> params);


    /**
     * 获取优惠券的分类信息
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("miniapp/miniappController/couponAreaList ")
    Observable<BaseResponseBean<List<ClassifyBean>>> getCouponAreaList(@FieldMap Map<String, String> params);


    /**
     * 获取患者信息列表
     */
    @GET("/miniapp/suffernote/select")
    Observable<BaseResponseBean<PatientNoteListBean>> queryPatientNoteList(@QueryMap Map<String, Object> params);

    /**
     * 查询单个患者信息
     */
    @GET("/miniapp/suffernote/query")
    Observable<BaseResponseBean<PatientNoteBean>> queryPatientNote(@QueryMap Map<String, Object> params);

    /**
     * 创建个人信息
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("/miniapp/suffernote/add")
    Observable<BaseResponseBean<String>> addPatientNote(@FieldMap Map<String, Object> params);

    /**
     * 修改个人信息
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("/miniapp/suffernote/update")
    Observable<BaseResponseBean<String>> updatePatientNote(@FieldMap Map<String, Object> params);

    /**
     * 删除个人信息
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("/miniapp/suffernote/delete")
    Observable<BaseResponseBean<String>> deletePatientNote(@FieldMap Map<String, Object> params);

    /**
     * 获取我的地址列表
     */
    @GET("/miniapp/address/list")
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    Observable<BaseResponseBean<List<RecommendDrugAddressBean>>> getDrugAddressList(@QueryMap Map<String, Object> params);

    /**
     * 获取省一级的数据
     */
    @GET("/miniapp/address/province")
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    Observable<BaseResponseBean<List<ProvinceBean>>> getProvinceList(@QueryMap Map<String, Object> params);

    /**
     * 获取市一级的数据
     */
    @GET("/miniapp/address/city")
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    Observable<BaseResponseBean<List<ProvinceBean>>> getCityList(@QueryMap Map<String, Object> params);

    /**
     * 获取区一级的数据
     */
    @GET("/miniapp/address/district")
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    Observable<BaseResponseBean<List<ProvinceBean>>> getDistrictList(@QueryMap Map<String, Object> params);

    /**
     * 保存地址
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("/miniapp/address/save")
    Observable<BaseResponseBean<String>> saveAddress(@Body RequestBody requestBody);


    /**
     * 修改地址
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("/miniapp/address/update")
    Observable<BaseResponseBean<String>> updateAddress(@Body RequestBody requestBody);

    /**
     * 获取拼团分类页面
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("/miniapp/wantGroupPurchase/areaList")
    Observable<BaseResponseBean<WantGroupListBean>> getWantGroupAreaList(@FieldMap Map<String, Object> params);

    /**
     * 获取拼团列表页面
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("/miniapp/wantGroupPurchase/toProductListForApp")
    Observable<BaseResponseBean<WantGroupProductListBean>> getWantGroupProductList(@FieldMap Map<String, Object> params);

    /**
     * 获取拼团产品详情
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("/miniapp/wantGroupPurchase/productDetail")
    Observable<BaseResponseBean<WantGroupMedicineDtailBean>> getWantGroupProductDetail(@FieldMap Map<String, Object> params);

    /**
     * 申请拼团
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("/miniapp/wantGroupPurchase/apply")
    Observable<BaseResponseBean<ApplyGroupBuyBean>> applyWantGroupPurchase(@FieldMap Map<String, Object> params);

    /**
     * 查看发起人申请详情
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("/miniapp/wantGroupPurchase/applyDetail")
    Observable<BaseResponseBean<OwnerApplyGroupBean>> getWantGroupApplyDetail(@FieldMap Map<String, Object> params);

    /**
     * 分享拼团
     */
    @FormUrlEncoded
    @Headers(value = {"Content-type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("/miniapp/wantGroupPurchase/share")
    Observable<BaseResponseBean<String>> shareWantGroupPurchase(@FieldMap Map<String, Object> params);

    /**
     * 添加会员卡信息
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("/member/add")
    Observable<BaseResponseBean<Boolean>> addMember(@Body RequestBody requestBody);

    /**
     * 判断当前用户是否为会员
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST("/member/checkMember")
    Observable<BaseResponseBean<IsMemberBean>> checkIsMember(@Body RequestBody requestBody);

}

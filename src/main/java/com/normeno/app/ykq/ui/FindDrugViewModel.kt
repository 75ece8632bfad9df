/*
 * Keeps the state of a drug-finding screen as LiveData: cart totals for one drugstore, store home
 * data, the category list, goods for a category, membership card detail and the result of joining.
 * Cart methods rebuild totals from the cart stored in AppPreferences, keeping only one store's
 * items, and publish the count, the summed price and the item list. Network loaders call
 * YkqApiService through RetrofitClient and RxSchedulers, write results into the data LiveData, and
 * route failures into errorString, errorCode or isRequestError. Loading categories chains into the
 * goods request. Callers reach one shared instance through the companion's getInstance.
 */
package com.normeno.app.ykq.ui

import android.annotation.SuppressLint
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import android.text.TextUtils

import com.normeno.app.ykq.api.YkqApiService
import com.normeno.app.ykq.bean.drughome.DrugHomeBean
import com.normeno.app.ykq.bean.drughome.DrugHomeClassifyBean
import com.normeno.app.ykq.bean.finddrug.FindDrugLeftBean
import com.normeno.app.ykq.bean.finddrug.FindDrugRightBean
import com.normeno.app.ykq.bean.finddrug.GoodsItemBean
import com.normeno.app.ykq.bean.personal.MembershipCardDetailBean
import com.normeno.app.ykq.network.RequestParams
import com.normeno.app.ykq.network.RetrofitClient
import com.normeno.app.ykq.network.observer.ApiObserver
import com.normeno.app.ykq.utils.AppPreferences
import com.normeno.lib.utils.MessageUtils
import com.normeno.lib.rx.BaseException
import com.normeno.lib.rx.RxSchedulers
import com.normeno.lib.widgets.statusview.StatusViewLayout

import java.util.concurrent.CopyOnWriteArrayList

import okhttp3.RequestBody

class FindDrugViewModel : ViewModel() {

    private var goodsList = CopyOnWriteArrayList<GoodsItemBean>()

    /**
     * Status layout that loadFindDrugRightData switches between empty and content; the screen must
     * set it before results arrive, or the safe calls there do nothing.
     */
    var statusRightView: MutableLiveData<StatusViewLayout> = MutableLiveData()
    /**
     * This getter and the other getter aliases below return the very same LiveData object as the
     * field above them, so observing either name sees the same values.
     */
    val findDrugRightStatusView get() = statusRightView

    val findDrugLeftData = MutableLiveData<FindDrugLeftBean>()
    val findDrugRightData = MutableLiveData<FindDrugRightBean>()

    /**
     * Last published item list of the current store; countNumbMedicines reads it for the purchase
     * limit, and clearCart sets it to null rather than to an empty list.
     */
    val selectGoodsListData = MutableLiveData<CopyOnWriteArrayList<GoodsItemBean>>()

    val selectGoodsCountData = MutableLiveData<Int>()
    val selectGoodsTotalPrice = MutableLiveData<Double>()

    var drugHomeData: MutableLiveData<DrugHomeBean> = MutableLiveData()
    val findDrugDrugHomeData get() = drugHomeData

    var drugHomeClassifyData: MutableLiveData<List<DrugHomeClassifyBean>> = MutableLiveData()
    val findDrugDrugHomeClassifyData get() = drugHomeClassifyData

    val memberCardData = MutableLiveData<MembershipCardDetailBean>()

    val isMember = MutableLiveData<Boolean>()
    val joinMemberSuccessData get() = isMember

    // 错误提示信息
    val errorString = MutableLiveData<String>()
    val loadFinishData get() = errorString

    // 请求网络错误
    val isRequestError = MutableLiveData<Boolean>()
    val netErrorData get() = isRequestError

    // 错误码
    var errorCode: MutableLiveData<Int> = MutableLiveData()
    val drugStoreStatusData get() = errorCode

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var mActivity: FragmentActivity? = null

        // Only the activity given on the first call counts, because SingletonHolder builds its
        // holder once when it is first touched. Later calls get the same instance, and if the
        // first call passes null the holder stays null.
        fun getInstance(activity: FragmentActivity? = null): FindDrugViewModel? {
            // The holder's initializer reads mActivity, so it is set just before touching the
            // holder and cleared right after, so the static field does not keep the activity.
            mActivity = activity
            val holder = SingletonHolder.holder
            mActivity = null
            return holder
        }

        /**
         * Forwards to getInstance, so the first-call rule above applies here as well.
         */
        fun setActivity(activity: FragmentActivity?) = getInstance(activity)
    }

    /**
     * 初始化
     */
    init {
        // Count and price start at zero so observers get numbers before any cart update.
        selectGoodsCountData.value = 0
        selectGoodsTotalPrice.value = 0.0
    }

    /**
     * Totals only items whose store id equals that of the passed item; with a null item only items
     * with a null store id match. Example: stored A (store 1, count 2, price 3.5) and B (store 2,
     * count 1), passing a store-1 item gives count 2, price 7.0, list [A]. Unlike
     * refreshCartTotalsForStore it publishes zeros and an empty list when nothing matches.
     */
    fun updateCartInfo(goodsItemBean: GoodsItemBean?) {
        val cartKeys = AppPreferences.getInstance().cartKeys
        val keyLength = cartKeys.size
        val cartList = CopyOnWriteArrayList<GoodsItemBean>()
        var totalCount = 0
        var price = 0.0
        for (i in 0 until keyLength) {
            val key = AppPreferences.getInstance().cartKeys[i]
            val bean = AppPreferences.getInstance().getGoodsItem(key)
            if (bean != null) {
                // 只统计同一药店的商品
                if(bean.mDrugStoreId == goodsItemBean?.mDrugStoreId) {
                    totalCount += bean.count
                    price += bean.price * bean.count
                    cartList.add(bean)
                }
            }
        }

        selectGoodsCountData.value = totalCount
        selectGoodsTotalPrice.value = price
        selectGoodsListData.value = cartList
    }

    /**
     * 按药店刷新购物车，该药店没有商品时保持原数据
     */
    fun refreshCartTotalsForStore(drugStoreId: String?) {
        // A null or empty store id leaves all three LiveData values unchanged.
        if (drugStoreId.isNullOrEmpty()) return
        val cartKeys = AppPreferences.getInstance().cartKeys
        val keyLength = cartKeys.size
        val cartList = CopyOnWriteArrayList<GoodsItemBean>()
        var totalCount = 0
        var price = 0.0
        var hasItem = false
        for (i in 0 until keyLength) {
            val key = AppPreferences.getInstance().cartKeys[i]
            val bean = AppPreferences.getInstance().getGoodsItem(key)
            if (bean != null && bean.mDrugStoreId == drugStoreId) {
                totalCount += bean.count
                price += bean.price * bean.count
                cartList.add(bean)
                hasItem = true
            }
        }

        // With no matching item the totals of whatever store was shown before stay published.
        if (!hasItem) return

        selectGoodsCountData.value = totalCount
        selectGoodsTotalPrice.value = price
        selectGoodsListData.value = cartList
    }

    /**
     * The item and its medicinesIsNumb must be non-null, since the !! throws otherwise. An item
     * flagged "1" or "true" is refused with a message when the flagged units in the current list
     * already reach 2; for example, one flagged item with count 2 blocks another flagged add.
     * Unflagged items are always stored, then totals are rebuilt for the item's store.
     */
    fun addToCart(goodsItemBean: GoodsItemBean?, spanCount: Int): Boolean {
        if (("1" == goodsItemBean?.medicinesIsNumb!! || "true" == goodsItemBean?.medicinesIsNumb) && countNumbMedicines() >= 2) {
            MessageUtils.showMessage("购买含麻药品已达上限")
            return false
        } else {
            AppPreferences.getInstance().addToCart(goodsItemBean)
            updateCartInfo(goodsItemBean)
            return true
        }
    }

    /**
     * Removes from storage, then rebuilds totals for the same store as the removed item.
     */
    fun removeFromCart(goodsItemBean: GoodsItemBean?, spanCount: Int) {
        AppPreferences.getInstance().removeFromCart(goodsItemBean)
        updateCartInfo(goodsItemBean)
    }

    /**
     * Sums the counts of flagged items in the last published list, not in storage, so it returns 0
     * when that list is null, as after clearCart.
     */
    private fun countNumbMedicines(): Int {
        val list = selectGoodsListData?.value?.filter { "1" == it?.medicinesIsNumb || "true" == it?.medicinesIsNumb }
        var count = 0
        if (list != null) {
            for (item in list) {
                count += item.count
            }
        }
        return count
    }

    /**
     * Only that store's stored items are removed, while the published count, price and list are
     * reset whatever store they showed.
     */
    fun clearCart(drugStoreId: String?) {
        AppPreferences.getInstance().removeCartItemsByDrugStore(drugStoreId)
        goodsList?.forEach { it.count = 0 }
        goodsList.clear()
        selectGoodsListData.value = null
        selectGoodsCountData.value = 0
        selectGoodsTotalPrice.value = 0.0
    }

    /**
     * A null body counts as a request error. On failure the message always goes to errorString; a
     * BaseException also puts its code into errorCode, exposed as drugStoreStatusData, while any
     * other failure sets isRequestError.
     */
    fun loadDrugHomeData(params: Map<String, Any>?) {
        RetrofitClient.createService(YkqApiService::class.java)
                .getDrugstoreInfo(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(object : ApiObserver<DrugHomeBean>() {
                    override fun onSuccess(it: DrugHomeBean?) {
                        if (it == null) {
                            isRequestError.value = true
                            return
                        }
                        isRequestError.value = false
                        drugHomeData.value = it
                    }

                    override fun onFailure(throwable: Throwable?, errorMsg: String?) {
                        errorString.value = errorMsg
                        if (throwable is BaseException) {
                            errorCode.value = throwable.code
                        } else {
                            isRequestError.value = true
                        }
                    }
                })
    }


    /**
     * Publishes the category list, then requests goods. If either id is empty, the first
     * category's classifyId and dougStoreId are used instead; for example, passing only a store id
     * still loads the first category's goods. A null body publishes nothing and requests no goods.
     */
    fun loadFindDrugLeftData(params: Map<String, Any>?, drugStoreId: String?, classifyId: String?) {
        RetrofitClient.createService(YkqApiService::class.java)
                .getDrugstoreClassifies(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(object : ApiObserver<List<DrugHomeClassifyBean>>() {
                    override fun onSuccess(it: List<DrugHomeClassifyBean>?) {
                        if (it == null) {
                            return
                        } else {
                            drugHomeClassifyData.value = it

                            with(RequestParams.newBuilder()) {
                                if (TextUtils.isEmpty(drugStoreId) || TextUtils.isEmpty(classifyId)) {
                                    // Because with is inline, this return leaves onSuccess, so an
                                    // empty category list triggers no goods request.
                                    if (it.isEmpty()) return
                                    addParam("classifyId", drugHomeClassifyData.value!![0].classifyId)
                                    addParam("drugstoreId", drugHomeClassifyData.value!![0].dougStoreId)
                                    addParam("channel", "APP")
                                } else {
                                    addParam("classifyId", classifyId)
                                    addParam("drugstoreId", drugStoreId)
                                    addParam("channel", "APP")
                                }
                                loadFindDrugRightData(getParams())
                            }
                        }
                    }

                    override fun onFailure(throwable: Throwable?, errorMsg: String?) {
                        errorString.value = errorMsg
                    }
                })
    }

    /**
     * A null body or empty data shows the empty state and leaves findDrugRightData as it was; a
     * failure only sets errorString and does not touch the status view.
     */
    fun loadFindDrugRightData(params: Map<String, Any>?) {
        RetrofitClient.createService(YkqApiService::class.java)
                .getDrugstoreGoodsByClassify(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(object : ApiObserver<FindDrugRightBean>() {
                    override fun onSuccess(it: FindDrugRightBean?) {
                        if (it == null || it?.data.isNullOrEmpty()) {
                            statusRightView.value?.showEmpty()
                        } else {
                            statusRightView.value?.showContent()
                            findDrugRightData.value = it
                        }
                    }

                    override fun onFailure(throwable: Throwable?, errorMsg: String?) {
                        errorString.value = errorMsg
                    }
                })
    }


    /**
     * 查询会员卡详情
     */
    fun loadMemberCardDetail(params: RequestBody) {
        // A null body is ignored, keeping the previous card detail; failures only set errorString.
        RetrofitClient.createService(YkqApiService::class.java)
            .getMembershipCardDetail(params)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(object : ApiObserver<MembershipCardDetailBean>() {
                override fun onSuccess(t: MembershipCardDetailBean?) {
                    if(t==null)return
                    memberCardData.value = t
                }

                override fun onFailure(throwable: Throwable?, errorMsg: String?) {
                    errorString.value = errorMsg
                }
            })
    }

    /**
     * 加入会员卡接口
     */
    fun joinMember(params: RequestBody){
        // The Boolean result goes into isMember, observed as joinMemberSuccessData; a null result
        // changes nothing.
        RetrofitClient.createService(YkqApiService::class.java)
            .addMember(params)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(object : ApiObserver<Boolean>(){
                override fun onSuccess(t: Boolean?) {
                    if(t==null)return
                    isMember.value = t
                }

                override fun onFailure(throwable: Throwable, errorMsg: String?) {
                    errorString.value = errorMsg
                }

            })
    }

    /**
     * A Kotlin object is initialized once, on first access, so holder is computed a single time
     * from mActivity, using the ViewModel kept in that activity's ViewModelStore.
     */
    private object SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        val holder: FindDrugViewModel? = mActivity?.let { ViewModelProviders.of(it).get(FindDrugViewModel::class.java) }
    }


}

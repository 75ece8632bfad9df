/*
 * Lets the user pick a drugstore near a chosen city and address, then saves it and broadcasts the
 * choice. Startup reads the saved address, and refreshCityAndAddress either starts Baidu location
 * when no city is known, or shows the city and address and asks the presenter for page 1 of nearby
 * stores when coordinates exist. A location fix goes through presenter.getCityInfo to onGetCity,
 * which saves the address and calls refreshCityAndAddress again. City and address picks from other
 * screens come back as RxBus events, so registration in initTransferData must stay paired with the
 * unregister in onDestroy.
 */
package com.normeno.app.ykq.ui.activity.address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.location.BDLocation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.util.ext.clearData
import com.common.util.ext.setVisible
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.normeno.app.ykq.R
import com.normeno.app.ykq.ViewIds
import com.normeno.app.ykq.bean.common.DrugStoreInfoBean
import com.normeno.app.ykq.bean.location.AddressBean
import com.normeno.app.ykq.bean.location.LocationBean
import com.normeno.app.ykq.bean.location.QueryCityBean
import com.normeno.app.ykq.contract.address.SelectDrugstoreContract
import com.normeno.app.ykq.presenter.address.SelectDrugstorePresenter
import com.normeno.app.ykq.rxevent.SelectAddressEvent
import com.normeno.app.ykq.misc.SelectCityEvent
import com.normeno.app.ykq.misc.SelectDrugstoreEvent
import com.normeno.app.ykq.ui.adapter.address.DrugstoreAdapter
import com.normeno.app.ykq.utils.BaiduLocationUtil
import com.normeno.app.ykq.utils.SharedPrefManager
import com.normeno.lib.base.BasePresenter
import com.normeno.lib.base.activity.BaseMVPCompatActivity
import com.normeno.lib.rxbus.RxBus
import com.normeno.lib.rxbus.RxSubscribe
import com.normeno.lib.utils.ColorUtils
import com.normeno.lib.utils.MessageUtils
import com.normeno.lib.widgets.DefaultItemDecoration
import com.normeno.lib.widgets.dialog.DialogBuilder
import com.normeno.lib.widgets.roundview.RoundLinearLayout
import com.normeno.lib.widgets.statusview.StatusViewLayout
import com.normeno.lib.widgets.titlebar.DefaultTitleBar
import com.zhuge.analysis.stat.ZhugeSDK
import org.json.JSONObject

/**
 * 选择药店
 */
class SelectDrugstoreActivity : BaseMVPCompatActivity<SelectDrugstorePresenter>(), SelectDrugstoreContract.IDrugstoreView {

    companion object {
        //页面跳转
        fun start(context: Context, showCityAndAddress: Boolean, drugStoreId: Int, source: String) {
            // The extra keys must match the ones read back in initTransferData, or the defaults
            // (false, 0) are used there.
            val intent = Intent(context, SelectDrugstoreActivity::class.java)
            intent.putExtra("show_city_and_address", showCityAndAddress)
            intent.putExtra("drug_store_id", drugStoreId)
            intent.putExtra("source", source)
            context.startActivity(intent)
        }
    }

    /**
     * Built in initRecyclerView during initView, so the presenter callbacks that touch it must
     * only arrive after that.
     */
    private lateinit var mAdapter: DrugstoreAdapter
    /**
     * Created on the first startLocation call and reused by later calls such as the relocate
     * button; stopped and cleared in onDestroy.
     */
    private var mBaiduLocationUtil: BaiduLocationUtil? = null
    /**
     * Current city, address and coordinates; it is shared by the click handlers, the RxBus
     * handlers and the presenter callbacks, and every change ends in refreshCityAndAddress.
     */
    private var addressBean: AddressBean? = null
    private var mShowCityAndAddress = false
    /**
     * Handed to DrugstoreAdapter; it stays 0 when the caller gave no id.
     */
    var drugStoreId = 0
    /**
     * Gates the analytics page tracking and is forwarded to the presenter with each store query.
     */
    private var source: String = ""


    override fun getLayoutId(): Int {
        return R.layout.activity_select_drugstore
    }

    override fun initPresenter(): BasePresenter<*, *> {
        return SelectDrugstorePresenter.newInstance()
    }

    override fun initTransferData() {
        super.initTransferData()
        mShowCityAndAddress = intent.getBooleanExtra("show_city_and_address", false)
        drugStoreId = intent.getIntExtra("drug_store_id", 0)
        source = intent.getStringExtra("source")
        // Registering here, before any picker screen can be opened, lets the @RxSubscribe handlers
        // below receive the results.
        RxBus.getInstance().register(this)//这里注册RxBus
    }

    override fun initView(savedInstanceState: Bundle?) {
        DefaultTitleBar.DefaultBuilder(this)
                .setTitle(getString(R.string.title_select_drugstore))
                .create()
        findViewById<LinearLayout>(ViewIds.Id.mCityLayout).setOnClickListener {
            SelectCityActivity.jumpTo(this@SelectDrugstoreActivity, addressBean?.city)
        }
        findViewById<RoundLinearLayout>(ViewIds.Id.mSearchBtn).setOnClickListener {
            // Searching addresses needs a known city, because the city is passed on to
            // SelectAddressActivity.
            if (addressBean == null || addressBean?.city.isNullOrEmpty()) {
                MessageUtils.show("未获取当前城市信息")
            } else {
                SelectAddressActivity.startWithCity(this@SelectDrugstoreActivity, addressBean?.city)
            }
        }

        findViewById<LinearLayout>(ViewIds.Id.mRelocationBtn).setOnClickListener {
            startLocation()
        }
        findViewById<LinearLayout>(ViewIds.Id.mCityAndAddressLayout).setVisible(mShowCityAndAddress)
        // Retry repeats the startup load from the saved address, which may start location again.
        findViewById<StatusViewLayout>(ViewIds.Id.mStatusViewLayout).setOnRetryListener {
            dealLogicAfterInitView()
        }
        initRecyclerView()
    }

    override fun dealLogicAfterInitView() {
        // With no saved city, refreshCityAndAddress starts location instead of loading stores.
        findViewById<StatusViewLayout>(ViewIds.Id.mStatusViewLayout).showLoading()
        addressBean = SharedPrefManager.getInstance().getAddress()
        refreshCityAndAddress(addressBean)
    }

    private fun initRecyclerView() {
        initRefreshLayout(findViewById<SmartRefreshLayout>(ViewIds.Id.mSmartRefreshLayout))
        // Pull-to-refresh stays off; load-more is turned on later only by onGetDrugStore while
        // more stores remain.
        findViewById<SmartRefreshLayout>(ViewIds.Id.mSmartRefreshLayout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(ViewIds.Id.mSmartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(ViewIds.Id.mSmartRefreshLayout).setOnLoadMoreListener {
            presenter.loadmore()
        }
        findViewById<RecyclerView>(ViewIds.Id.mRecyclerView).layoutManager = LinearLayoutManager(this@SelectDrugstoreActivity)
        findViewById<RecyclerView>(ViewIds.Id.mRecyclerView).addItemDecoration(DefaultItemDecoration(this@SelectDrugstoreActivity))
        mAdapter = DrugstoreAdapter(drugStoreId)
        // A tap asks for confirmation first. Only the confirm button saves the store, posts
        // SelectDrugstoreEvent and closes the screen. Cancel just closes the dialog.
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val drugStore = mAdapter.getItem(position)!!
            val dialog = DialogBuilder(this, null, true)
            dialog.setTitle("确认切换药店").setContent(drugStore.drugstore_name)
                    .setRightButtonTextColor(ColorUtils.getColor(mContext, R.color.color_E4393B))
                    .boldRightButton()
                    .setLeftButton("取消", View.OnClickListener { dialog.dismiss() })
                    .setRightButton("确定", View.OnClickListener {
                        dialog.dismiss()
                        SharedPrefManager.getInstance().saveDrugStoreInfo(drugStore)
                        RxBus.getInstance().post(SelectDrugstoreEvent(drugStore))
                        finish()
                    }).show()
        }
        findViewById<RecyclerView>(ViewIds.Id.mRecyclerView).adapter = mAdapter

    }

    private fun changeDrugstore(drugstoreBean: DrugStoreInfoBean) {
        showWaitDialog()
        presenter.changeDrugstore(drugstoreBean)
    }

    override fun changeDrugSuccess(item: DrugStoreInfoBean) {
        // The store is posted with drugstore_id set to -1 before the screen closes.
        item.drugstore_id = -1
        RxBus.getInstance().post(SelectDrugstoreEvent(item))
        this@SelectDrugstoreActivity.finish()
    }

    override fun onDestroy() {
        // Location updates stop and the helper is dropped, so a later screen starts with a new
        // one.
        if (mBaiduLocationUtil != null) {
            mBaiduLocationUtil?.stop()
            mBaiduLocationUtil = null
        }
        RxBus.getInstance().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Tracking starts here and ends in onPause under the same source check, so every start has
        // a matching end.
        if ("findDrugActivity" == source) {
            ZhugeSDK.getInstance().startTrack("page_OnlineMedicinesChooseDrugStore")
        }
    }

    override fun onPause() {
        super.onPause()
        if ("findDrugActivity" == source) {
            ZhugeSDK.getInstance().endTrack("page_OnlineMedicinesChooseDrugStore", JSONObject())
        }

    }

    //城市选择结果
    @RxSubscribe
    fun onSelectCity(event: SelectCityEvent) {
        // A null city in the event does nothing. With no bean, a new one holds only the city. If
        // the city changed, the old address and coordinates are cleared. For example, city A with
        // an address, then city B picked, gives null address and location, so the "no address"
        // view shows and no store query runs. Picking the same city changes nothing.
        event.city?.run {
            if (addressBean == null) {
                addressBean = AddressBean(null, null, null, cityName, cityCode.toString(), null)
            } else if (addressBean?.city != cityName) {
                addressBean?.city = cityName
                addressBean?.cityCode = cityCode.toString()
                addressBean?.location = null
                addressBean?.address = null
            }
            refreshCityAndAddress(addressBean)
        }
    }

    /**
     * The reverse-geocoded city and address are stored with the coordinates that produced them, so
     * refreshCityAndAddress will query stores for this point.
     */
    override fun onGetCity(item: QueryCityBean, lat: Double, lng: Double) {
        addressBean = AddressBean(item.address, LocationBean(lat, lng), null, item.city, item.cityCode, null)
        SharedPrefManager.getInstance().saveAddress(addressBean)
        refreshCityAndAddress(addressBean)
    }

    private fun refreshCityAndAddress(addressBean: AddressBean?) {
        // Without a city the screen cannot show anything, so it falls back to locating the device.
        if (addressBean == null || addressBean.city.isNullOrEmpty()) {
            startLocation()
            return
        }
        findViewById<LinearLayout>(ViewIds.Id.mAddressLayout).setVisible(true)
        findViewById<TextView>(ViewIds.Id.mCityTv).text = addressBean.city
        // With no address yet, the store list is hidden and the address input prompt is shown in
        // its place.
        if (addressBean.address.isNullOrEmpty()) {
            findViewById<TextView>(ViewIds.Id.mLocationTv).text = "暂未选择地址…"
            findViewById<TextView>(ViewIds.Id.mNearlyDrugstoreTv).text = "附近的地址"
            findViewById<StatusViewLayout>(ViewIds.Id.mStatusViewLayout).setVisible(false)
            findViewById<LinearLayout>(ViewIds.Id.mInputAddressLayout).setVisible(true)
        } else {
            findViewById<TextView>(ViewIds.Id.mLocationTv).text = addressBean.address
            findViewById<StatusViewLayout>(ViewIds.Id.mStatusViewLayout).setVisible(true)
            findViewById<LinearLayout>(ViewIds.Id.mInputAddressLayout).setVisible(false)
        }
        // Stores are only queried when coordinates exist. A city picked by hand has none until an
        // address is chosen.
        if (addressBean.location != null) {
            refreshDrug(addressBean.location?.lat ?: 0.0, addressBean.location?.lng
                    ?: 0.0, addressBean.cityCode)
        }
    }


    override fun onGetDrugStore(list: MutableList<DrugStoreInfoBean>, pageNum: Int, total: Int) {
        // Page 1 replaces the list and later pages append.
        if (pageNum > 1) {
            mAdapter.addData(list)
        } else {
            mAdapter.setNewData(list)
        }
        findViewById<StatusViewLayout>(ViewIds.Id.mStatusViewLayout).showContent()
        // Load-more stays on only while fewer items than total are shown. For example, with total
        // 25 and 10 items per page, it is on after pages 1 and 2 (10 and 20 items) and off after
        // page 3 (25 items).
        findViewById<SmartRefreshLayout>(ViewIds.Id.mSmartRefreshLayout).setEnableLoadMore(mAdapter.itemCount < total)
        findViewById<TextView>(ViewIds.Id.mNearlyDrugstoreTv).text = "附近的地址"
    }

    override fun onGetDrugStoreFail() {
        // A failed load-more keeps the stores already shown; the error page appears only when the
        // list is empty.
        if (mAdapter.itemCount == 0) {
            findViewById<StatusViewLayout>(ViewIds.Id.mStatusViewLayout).showNetError()
        }
    }

    @RxSubscribe
    fun onSelectAddress(event: SelectAddressEvent) {
        // Missing lat or lng become 0.0, and the updated bean is saved before the view is
        // refreshed.
        addressBean?.address = event.address
        addressBean?.location = LocationBean(event.lat ?: 0.0, event.lng ?: 0.0)
        SharedPrefManager.getInstance().saveAddress(addressBean)
        refreshCityAndAddress(addressBean)
    }

    /**
     * 控制启动定位
     */
    private fun startLocation() {
        // The wait dialog is hidden by onGetCityFail when location or city lookup fails.
        showWaitDialog()
        if (mBaiduLocationUtil == null) {
            mBaiduLocationUtil = BaiduLocationUtil(object : BaiduLocationUtil.MListener {
                override fun onGetLocation(bdLocation: BDLocation) {
                    getCityInfo(bdLocation.latitude, bdLocation.longitude)
                }

                override fun onGetLocationFail() {
                    onGetCityFail()
                }
            })
        }
        // This also serves the relocate button, and it reuses the existing helper.
        mBaiduLocationUtil?.start()
    }

    /**
     * 展示定位失败
     */
    override fun onGetCityFail() {
        hideWaitDialog()
        // The city label shows the failure text and the address row is hidden, so the error view
        // with its retry is what remains.
        findViewById<TextView>(ViewIds.Id.mCityTv).text = "定位失败"
        findViewById<LinearLayout>(ViewIds.Id.mAddressLayout).setVisible(false)
        findViewById<StatusViewLayout>(ViewIds.Id.mStatusViewLayout).showError()
    }

    /**
     * 根据经纬度查询城市信息
     */
    private fun getCityInfo(lat: Double, lng: Double) {
        // The presenter answers with onGetCity or onGetCityFail.
        presenter.getCityInfo(lat, lng)
    }

    /**
     * 查询附近的药店信息
     */
    private fun refreshDrug(lat: Double, lng: Double, cityCode: String?) {
        findViewById<TextView>(ViewIds.Id.mNearlyDrugstoreTv).text = "附近的地址"
        // The list is cleared before requesting page 1, so onGetDrugStoreFail can see an empty
        // list and show the network error.
        mAdapter.clearData()
        findViewById<StatusViewLayout>(ViewIds.Id.mStatusViewLayout).showLoading()
        // Always page 1; later pages come from presenter.loadmore via the load-more listener.
        presenter.getDrugstore(lat, lng, cityCode, 1, source)
    }
}

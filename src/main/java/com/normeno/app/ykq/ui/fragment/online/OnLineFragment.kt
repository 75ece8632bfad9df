/*
 * Shows a paged list of group-purchase items for the current location and store, with an optional
 * horizontal category bar, and lets a logged-in user turn a launch reminder on or off for each
 * item. onLocationChanged stores the coordinates and store, resets the page and category, and
 * calls loadData, which builds request parameters for the presenter. showOnLineData then adopts
 * the store id from the response, requests categories while no category is chosen, works out
 * whether this is the last page, and either replaces or extends mDataList. Reminder taps keep the
 * tapped item and button in fields so that the later presenter callbacks, or the RxBus event with
 * code 10005, can repaint them.
 */
package com.normeno.app.ykq.ui.fragment.online

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.normeno.app.ykq.R
import com.normeno.app.ykq.a.AppConstants
import com.normeno.app.ykq.bean.common.ItemDrugBean
import com.normeno.app.ykq.bean.group.ClassifyBean
import com.normeno.app.ykq.bean.online.OnLineBean
import com.normeno.app.ykq.contract.online.OnLineContract
import com.normeno.app.ykq.misc.LocationCallback
import com.normeno.app.ykq.network.RequestParams
import com.normeno.app.ykq.presenter.online.OnLinePresenter
import com.normeno.app.ykq.ui.activity.group.MedicineDetailActivity
import com.normeno.app.ykq.ui.activity.login.LoginActivity
import com.normeno.app.ykq.ui.adapter.group.ClassifyTabAdapter
import com.normeno.app.ykq.ui.adapter.online.OnLineAdapter
import com.normeno.app.ykq.utils.AnalyticsUtils
import com.normeno.app.ykq.utils.AppPreferences
import com.normeno.app.ykq.utils.CommonUtils2
import com.normeno.app.ykq.utils.ToastUtils
import com.normeno.app.ykq.widget.IntercepterRecyclerView
import com.normeno.app.ykq.widget.dialog.OneButtonDialog
import com.normeno.lib.utils.DensityUtils
import com.normeno.lib.utils.MessageUtils
import com.normeno.lib.base.BasePresenter
import com.normeno.lib.base.fragment.BaseMVPCompatFragment
import com.normeno.lib.data.protocol.BaseResponseBean
import com.normeno.lib.rxbus.RxBus
import com.normeno.lib.rxbus.Subscribe
import com.normeno.lib.widgets.DefaultItemDecoration
import com.normeno.lib.widgets.dialog.ValueCallback
import com.normeno.lib.widgets.roundview.RoundTextView
import com.normeno.lib.widgets.statusview.StatusViewLayout

/**
 * desc :上线页面的 fragment
 */

class OnLineFragment: BaseMVPCompatFragment<OnLinePresenter>(), OnLineContract.IOnLineView, LocationCallback {

    companion object Factory {
        /**
         * Attaches an empty argument bundle; nothing in this class reads arguments from it.
         */
        fun newInstance(): OnLineFragment {
            val args = Bundle()
            val fragment = OnLineFragment()
            fragment.arguments = args
            return fragment
        }

    }
    private var onLineAdapter: OnLineAdapter?=null
    /**
     * Set in showOnLineData by comparing pages loaded so far with the server total, and read by
     * the load-more listener.
     */
    private var isLastPage = false   //是否是最后一页
    //经纬度 标识
    private var lat: String? = null
    private var lng: String? = null
    /**
     * "-1" means no store is known. Only values above zero are sent as drugStoreId in list and
     * category requests. It is replaced by the location callback and by any store returned in a
     * list response.
     */
    private var drugStoreId: String = "-1"

    //当前选中的 分类
    private var areaId = 0

    /**
     * Shared between the child-click handler and the asynchronous reminder callbacks; each
     * callback repaints whatever button and item these fields hold when the response arrives.
     */
    private var btView: RoundTextView ?= null  //分拼团上线提醒的 按钮
    private var currentClickItemDrugBean: ItemDrugBean ?= null  //当前点击的 item

    /**
     * Set only by a whole-row click. The RxBus status handler uses it to find the row it should
     * repaint.
     */
    private var clickPos: Int?= null//标记 item 点击的位置
    private var linearLayoutManager:LinearLayoutManager ?= null


    override fun initUI(view: View, savedInstanceState: Bundle?) {
        // Paired with the unregister call in onDestroy, so this fragment keeps receiving
        // @Subscribe events until then.
        RxBus.getDefault().register(this)
        //分类列表
        val horizontalRecyclerView = requireView().findViewById<IntercepterRecyclerView>(R.id.rv_horizontal)
        horizontalRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        horizontalRecyclerView.isNestedScrollingEnabled = false
        //上线列表
        linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val onLineRecyclerView = requireView().findViewById<RecyclerView>(R.id.rv_onLine)
        onLineRecyclerView.layoutManager = linearLayoutManager
        onLineRecyclerView.isNestedScrollingEnabled = true
        onLineAdapter = OnLineAdapter()
        onLineRecyclerView.adapter =onLineAdapter
        //创建并添加分隔线
        val defaultItemDecoration = DefaultItemDecoration(context, DensityUtils.dp2px(10f)).apply {
            setFullSpan(true)
            setColor(R.color.bg)
        }
        onLineRecyclerView.addItemDecoration(defaultItemDecoration)
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        setRefreshHeader(refreshLayout)
        //刷新的监听
        refreshLayout.setOnRefreshListener {
            // Resets paging and forces a replace-load of page 1. The spinner stops before the
            // response comes back, and setNoMoreData(false) turns the load-more footer back on
            // after an earlier last-page state.
            pageNum = 1
            loadData(1,true)
            it.finishRefresh()
            it.setNoMoreData(false)
        }

        //加载更多的监听
        refreshLayout.setOnLoadMoreListener {
            // The load-more animation stops at once. On the last page only the no-more footer is
            // shown; otherwise, for example, pageNum goes from 2 to 3 and page 3 is appended.
            it.finishLoadMore()
            if (isLastPage){
                mRefreshLayout.finishLoadMoreWithNoMoreData()
            }else{
                pageNum += 1
                loadData(pageNum,false)
                }
        }
        //设置错误页面 的"重新加载" 按钮 点击
        val statusViewLayout = requireView().findViewById<StatusViewLayout>(R.id.status_view)
        statusViewLayout.setOnRetryListener {
            // Retrying from the error view always starts again from page 1 and replaces the list.
            pageNum = 1
            loadData(1,true)
        }

        //上线 列表 item 的点击事件
        onLineAdapter?.setOnItemClickListener { adapter, view, position ->
            clickPos=position
            // Opens the detail screen with the current store id and the item id converted to a
            // string.
            val item:ItemDrugBean = adapter.data[position] as ItemDrugBean
            MedicineDetailActivity.start(context,drugStoreId,item.id.toString())
        }
        //子控件的点击
        onLineAdapter?.setOnItemChildClickListener { adapter, view, position ->
            currentClickItemDrugBean = adapter.getItem(position) as? ItemDrugBean
            when(view.id){
                R.id.tv_onlineRemind -> {  //分拼团上线提醒按钮
                    var prefs: AppPreferences =  AppPreferences.getInstance()
                    val isLogin :Boolean= prefs.isLoggedIn()
                    if(isLogin){
                        // When isRemind is false the tap sends a subscribe request, otherwise a
                        // cancel request; the response callbacks then update the button stored
                        // below.
                        if (!currentClickItemDrugBean?.isRemind!!)
                                subscribeRemind(currentClickItemDrugBean?.id)
                        else cancelFollowGoods(currentClickItemDrugBean?.id)
                        btView = view as? RoundTextView
                    }else{
                       // A user who is not logged in is sent to login, and no reminder request is
                       // made.
                       startActivity(LoginActivity::class.java)
                    }
                }
            }
        }

    }

    override fun createPresenter(): BasePresenter<*, *> = OnLinePresenter()


    override fun getLayoutId(): Int = R.layout.fragment_on_line

    override fun onDestroyView() {
        super.onDestroyView()


    }
    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unregister(this)
    }

    //关注 RxBus 回调回来数据
    @Subscribe(code = 10005)
    fun receiveStatusData(isSuccess: Boolean?){//当前是否关注 字段。true 关注了  false未关注
      // Repaints only when the row at clickPos is currently laid out, because findViewByPosition
      // returns null for rows that are off screen. A null isSuccess is treated as unsubscribed.
      // This also points currentClickItemDrugBean and btView at that row.
      if (clickPos != null){
          val statusItem = linearLayoutManager?.findViewByPosition(clickPos!!)
          if (statusItem != null) {
              currentClickItemDrugBean = onLineAdapter?.data?.get(clickPos!!)
              btView = statusItem.findViewById(R.id.tv_onlineRemind)
              if(isSuccess == true) setSubscribedState() else setUnsubscribedState()
          }
      }

    }

    private var pageNum = 1
    /**
     * Page size comes from AppConstants.PAGE_SIZE. The store filter is added only for a positive
     * id: "-1" leaves it out, while "12" adds drugStoreId=12.
     */
    private fun loadData(pageNo: Int, forceRefresh: Boolean) {
        val params = RequestParams.newBuilder()
            .addParam("areaId", areaId)
            .addParam("lat", lat)
            .addParam("lng", lng)
            .addParam("pageNo", pageNo)
            .addParam("pageSize", AppConstants.PAGE_SIZE)
        //添加门店id到请求参数
        if (drugStoreId.toInt()>0){
            params.addParam("drugStoreId",drugStoreId)
        }
       val requestParams =  params.getParams()
        mPresenter?.getOnLineData(requestParams, forceRefresh)
    }

    /**
     * 获取横向滑动的水平 分类 标题数据
     */
    private fun getClassifyData() {
        // Always asks for tab "1", with the same store filter rule as loadData.
        val params = RequestParams.newBuilder().addParam("tab", "1")
        //添加门店id
        if (drugStoreId.toInt()>0){
            params.addParam("drugStoreId",drugStoreId)
        }
      val requestParams =  params.getParams()
            mPresenter.getClassifyData(requestParams)
    }


    /**
     * 取消关注商品(取消 上线提醒)
     */
    private fun cancelFollowGoods(groupPurchaseId: Int?){
        // Sends attention "2" under the key drugstoreId, spelled differently from the drugStoreId
        // key in loadData, and logs event "0006" first.
        AnalyticsUtils.trackEvent(mContext, "0006")
        val requestParams = RequestParams.newBuilder()
                .addParam("attention", "2")
                .addParam("drugstoreId", drugStoreId)
                .addParam("groupPurchaseId", groupPurchaseId)
                .getParams()
        mPresenter.cancelFollowGoodsData(requestParams)
    }
    /**
     * 订阅上线提醒
     */
    private fun subscribeRemind(groupPurchaseId: Int?) {
       val requestParams = RequestParams.newBuilder()
            .addParam("groupPurchaseId", groupPurchaseId)
            .addParam("drugstoreId", drugStoreId)
           .getParams()
        // The result arrives in showSubscribeSuccess or showRemindFailure.
        mPresenter.getOnlineRemindData(requestParams)
    }

    /**获取的 分类数据
     * @param list 为空则隐藏
     */
    override fun showClassifyData(list: List<ClassifyBean>?) {
        // A null or empty list hides the category bar. Otherwise a new tab adapter is built on
        // each call.
        if (list.isNullOrEmpty()) {
            val horizontalRecyclerView = requireView().findViewById<IntercepterRecyclerView>(R.id.rv_horizontal)
            horizontalRecyclerView.visibility =View.GONE
        } else {
            val horizontalRecyclerView = requireView().findViewById<IntercepterRecyclerView>(R.id.rv_horizontal)
            horizontalRecyclerView.visibility =View.VISIBLE
            val tabAdapter =  ClassifyTabAdapter(list)
            val recyclerView = requireView().findViewById<IntercepterRecyclerView>(R.id.rv_horizontal)
            recyclerView.adapter = tabAdapter
            tabAdapter.setOnItemClickListener { adapter, view, position ->
                tabAdapter.setSelectedPosition(position)
                val item = adapter.getItem(position) as? ClassifyBean
                if (item != null) {
                    // Once a tab sets a non-zero areaId, list responses stop requesting categories
                    // again. The list then reloads from page 1 and is replaced.
                    areaId = item.id
                    pageNum = 1
                    loadData(1,true)
                }
            }
        }
    }

    //获取的上线数据
    override fun showOnLineData(data: OnLineBean?, forceRefresh: Boolean) {
        if (data != null) {
            val storeId = data.drugStore?.drugstore_id
            if (storeId != null) {
                // Later list, category and reminder requests use this store id.
                drugStoreId = storeId.toString()
            }
            //获取成功 才加载分类数据
            if (0 == areaId) getClassifyData()
            // This uses the pageNum field, not the page that was requested. With PAGE_SIZE 10,
            // pageNum 3 and a total of 25, 30 >= 25 marks the last page; with a total of 31 it
            // does not.
            val currentPage = AppConstants.PAGE_SIZE * pageNum
            isLastPage = currentPage >= data.groupPurchasesList?.total!!
            val list = data.groupPurchasesList?.list
            if (list.isNullOrEmpty()) {
                // An empty page shows the empty view even during load-more, and mDataList is left
                // as it was.
                requireView().findViewById<StatusViewLayout>(R.id.status_view).showEmpty()
            } else {
                //显示内容页面
                requireView().findViewById<StatusViewLayout>(R.id.status_view).showContent()
                if (forceRefresh) {
                    // Refresh replaces the list with a fresh copy. Load-more appends to the same
                    // list, and that list is handed to the adapter again.
                    mDataList = ArrayList(list)
                } else {
                    mDataList.addAll(list)
                }
                onLineAdapter?.setNewData(mDataList)
                // Set after the data on every non-empty response, using the store's is_medicare
                // value.
                onLineAdapter?.isMedicare = CommonUtils2.YesOrNo.bool(data.drugStore?.is_medicare)

            }
        } else {
            requireView().findViewById<StatusViewLayout>(R.id.status_view).showEmpty()
        }
    }


    override fun showReqFailure(throwable: Throwable?, msg: String?) {
        // Moves back the page that failed, never going below 1. A failed load of page 3 returns to
        // 2, and a failed refresh of page 1 stays at 1. The error view is shown in both cases.
        pageNum--
        pageNum = if (pageNum>=1) pageNum else 1
        val statusViewLayout = requireView().findViewById<StatusViewLayout>(R.id.status_view)
        statusViewLayout.showError()

    }

    //订阅成功
    override fun showSubscribeSuccess(data: BaseResponseBean<*>?) {
        //更新界面显示内容
        setSubscribedState()
        //弹出提示
        showTipDialog()
    }

    /**
     * Used both by the subscribe response and by the RxBus handler. It marks the item as reminded
     * and gives the button a single grey colour at both stops.
     */
    private fun setSubscribedState() {
        btView?.text = "订阅成功"
        currentClickItemDrugBean?.isRemind = true
        btView?.setBackgroundColors(intArrayOf(ContextCompat.getColor(context!!, R.color.color_CDC5C5),ContextCompat.getColor(context!!, R.color.color_CDC5C5)))
    }

    //订阅失败
    override fun showRemindFailure(throwable: Throwable?, msg: String?) {
        MessageUtils.showShort("上线提醒失败 请重试")
        // Only the flag is reset; the button keeps its current text and colours.
        currentClickItemDrugBean?.isRemind = false
    }

    //取消订阅成功
    override fun showCancelRemindSuccess(data: BaseResponseBean<*>?) {
        //更新界面显示内容
        setUnsubscribedState()
        //Toast 提示
        ToastUtils.show("取消订阅成功")
    }

    /**
     * Restores the original label and the two-colour background, and clears the item's flag.
     */
    private fun setUnsubscribedState() {
        btView?.text = "上线提醒"
        currentClickItemDrugBean?.isRemind = false
        btView?.setBackgroundColors(intArrayOf(ContextCompat.getColor(context!!, R.color.bg_color_FF302E),ContextCompat.getColor(context!!, R.color.bg_color_FFA940)))

    }

    //取消订阅失败
    override fun showCancelRemindFailure(throwable: Throwable?, msg: String?) {
        MessageUtils.showShort("上线提醒取消失败 请重试")
        // The item stays marked as reminded, so the next tap sends a cancel request again.
        currentClickItemDrugBean?.isRemind = true
    }

    //重新加载的页面
    override fun onLocationChanged(latitude: Double, longitude: Double, storeId: Int) {
        // Coordinates and store are kept as strings through concatenation. Resetting areaId to 0
        // makes the first response after this request the categories again.
        lat = "" + latitude
        lng = "" + longitude
        drugStoreId = "" + storeId
        pageNum = 1
        areaId = 0
        loadData(pageNum, true)
    }

    private fun showTipDialog() {
        // A single-button dialog that dismisses itself when its callback fires.
        val dialog = OneButtonDialog(context!!, "该药品拼团活动上线后我们将第一时间通过短信通知您！", "确定")
        dialog.callback(object :ValueCallback<Any> {
            override fun accept(it: Any?){
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    //定位失败时显示空页面
    override fun showEmpty() {
        // Stops the refresh spinner and hides the category bar, as well as showing the empty view.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        requireView().findViewById<IntercepterRecyclerView>(R.id.rv_horizontal).visibility =View.GONE
        requireView().findViewById<StatusViewLayout>(R.id.status_view).showEmpty()
    }
    //保存已获取的数据。
    private var mDataList : MutableList<ItemDrugBean> = mutableListOf()
}

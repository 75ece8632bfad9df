/*
 * Shows the result screen after an order is placed: the order's batch number arrives as an Intent
 * extra, is sent with the user token to OrderSuccessPresenter, and the presenter answers through
 * the view callbacks. requestOrderDetailSuccess fills the store, pick-up, barcode, goods list and
 * price views, or switches the status layout to its empty state. When the order has a store sign,
 * it also asks the presenter whether to show the points row, and the answer arrives in
 * isShowIntegral. The status layout's retry re-sends the same detail request, and onResume and
 * onPause start and end one named analytics page track.
 */
package com.normeno.app.ykq.ui.activity.finddrug

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.rx.ext.setVisible
import com.normeno.app.ykq.R
import com.normeno.app.ykq.bean.personal.MyOrderDetailBean
import com.normeno.app.ykq.contract.finddrug.OrderSuccessContract
import com.normeno.app.ykq.presenter.finddrug.OrderSuccessPresenter
import com.normeno.app.ykq.ui.activity.personal.MembershipCardDetailActivity
import com.normeno.app.ykq.ui.adapter.personal.orders.GoodsListAdapter
import com.normeno.app.ykq.utils.SharedPrefManager
import com.normeno.app.ykq.utils.CommonUtils
import com.normeno.app.ykq.widget.dialog.BottomCallPhoneDialog
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils
import com.normeno.lib.utils.BarCodeUtils
import com.normeno.lib.base.BasePresenter
import com.normeno.lib.base.activity.BaseMVPCompatActivity
import com.normeno.lib.widgets.titlebar.DefaultTitleBar
import com.zhuge.analysis.stat.ZhugeSDK
import kotlinx.android.synthetic.main.activity_order_success.*
import org.json.JSONObject

class OrderSuccessActivity: BaseMVPCompatActivity<OrderSuccessPresenter>(),
    OrderSuccessContract.IOrderSuccessView {

    /**
     * Assigned only in requestOrderDetailSuccess, after the check that the order has products. The
     * click handlers read it only once it is assigned, so a click before that does nothing.
     */
    private lateinit var myOrderDetailBean: MyOrderDetailBean

    /**
     * Read from the launching Intent; while it is null or empty, requestOrderDetail sends nothing
     * and the screen never gets order data.
     */
    private var batchNumber: String? = null

    companion object {
        /**
         * The same key names both the Intent extra and the request parameter, so the value passes
         * through unchanged.
         */
        private const val BATCH_NUMBER = "batchNumber"
        /**
         * With a null context the Intent is still built, but the safe call skips startActivity and
         * nothing opens.
         */
        fun start(context: Context?, batchNumber: String?) {
            val intent = Intent(context, OrderSuccessActivity::class.java)
            intent.putExtra(BATCH_NUMBER, batchNumber)
            context?.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_success
    }

    override fun initPresenter(): BasePresenter<*, *> {
        return OrderSuccessPresenter()
    }

    override fun dealLogicAfterInitView() {
    }

    override fun initTransferData() {
        super.initTransferData()
        val intent = intent
        // getStringExtra gives null when the launcher put no extra under this key.
        batchNumber = intent?.getStringExtra(BATCH_NUMBER)
    }

    override fun initView(savedInstanceState: Bundle?) {
        DefaultTitleBar.DefaultBuilder(this).setTitle("下单成功").create()
        initDefaultLayout()
        addListener()
        // The first detail request is sent from initView, after the listeners are attached.
        requestOrderDetail()
    }

    private fun addListener() {
        ll_to_drugstore.setOnClickListener{
            if (::myOrderDetailBean.isInitialized && !TextUtils.isEmpty(myOrderDetailBean.drugstoreAddress)) {
                CommonUtils.navigateToMap(this, myOrderDetailBean.drugstoreLng, myOrderDetailBean.drugstoreLat, myOrderDetailBean.drugstoreAddress)
            }
        }
        ll_contact_drugstore.setOnClickListener{
            if (::myOrderDetailBean.isInitialized && !TextUtils.isEmpty(myOrderDetailBean.drugstoreTel)) {
                BottomCallPhoneDialog.show(this, myOrderDetailBean.drugstoreTel)
            }
        }
        rl_shop_integral_layout.setOnClickListener{
            if (::myOrderDetailBean.isInitialized && !TextUtils.isEmpty(myOrderDetailBean.drugstoreSign)){
                MembershipCardDetailActivity.start(mContext,myOrderDetailBean.drugstoreSign)
            }
        }
    }

    private fun initDefaultLayout() {
        // Retry repeats the same request with the stored batch number, so it can recover from a
        // network error but not from a missing batch number.
        layout_status_view.setOnRetryListener {
            requestOrderDetail()
        }
    }

    private fun requestOrderDetail() {
        // A local copy lets the isNullOrEmpty check smart-cast it to String, which HashMap<String,
        // String> needs.
        val batchNumber = batchNumber
        if (!batchNumber.isNullOrEmpty()) {
            val params = HashMap<String, String>()
            params[BATCH_NUMBER] = batchNumber
            params["channel"] = "APP"
            // The token is read at request time, so each retry uses the currently stored user
            // info.
            params["token"] = SharedPrefManager.getInstance().userInfo.userToken
            mPresenter.requestOrderDetail(params)
        }
    }

    /**
     * Only the status layout changes here; the detail views keep whatever they showed before.
     */
    override fun showNetWorkError() = layout_status_view.showNetworkError()

    override fun isShowIntegral(isShowintegral: Boolean) {
        // The view is null-checked because this result may arrive when the layout view is not
        // available.
        if (rl_shop_integral_layout != null) {
            if(isShowintegral){
                rl_shop_integral_layout.visibility=View.VISIBLE
            }else{
                rl_shop_integral_layout.visibility=View.GONE
            }
        }

    }

    @SuppressLint("SetTextI18n")
    override fun requestOrderDetailSuccess(orderDetailBean: MyOrderDetailBean?) {
        // A null bean, a null product list and an empty list all end in the empty state before
        // showContent, so none of the detail views are filled.
        if (orderDetailBean == null || orderDetailBean.ykqOrderProductMedicinesEntities == null || orderDetailBean.ykqOrderProductMedicinesEntities.size <= 0) {
            layout_status_view.showEmpty()
            return
        }
        //调用接口看是否显示积分
        if (!TextUtils.isEmpty(orderDetailBean.drugstoreSign)){
            // This request is sent before the page content is filled, and its result arrives
            // separately in isShowIntegral.
            mPresenter.requestIsShowIntegral(orderDetailBean.drugstoreSign)
        }
        layout_status_view.showContent()
        myOrderDetailBean = orderDetailBean
        tv_drugstore_name.text = "取药门店:" + orderDetailBean.drugstoreName
        tv_drugstore_address.text = orderDetailBean.drugstoreAddress
        tv_business_time.text = orderDetailBean.drugStoreBusinessTime
        tv_expiry_time_tip.text =  "小提示：" + orderDetailBean.waitToShopTip
        tv_pick_up_time.text = orderDetailBean.deliveryTime
        val oneBarImage = orderDetailBean.oneBarImage
        if (!TextUtils.isEmpty(oneBarImage)) {
            // The barcode is drawn from the oneBarImage string; a null bitmap leaves iv_goods_code
            // as it was.
            var bitmap: Bitmap? = BarCodeUtils.createBarcode(oneBarImage)
            if (bitmap != null) {
                val bitmapDrawable = BitmapDrawable(resources, bitmap)
                iv_goods_code.setImageDrawable(bitmapDrawable)
            }
        }
        tv_goods_code.text = "提货码：${orderDetailBean.ticketNumber}"
        // Only isMedicare == 1 counts as medical insurance; any other value passes false to the
        // adapter.
        val isMedicalInsurance = orderDetailBean.isMedicare == 1
        val adapter = GoodsListAdapter(orderDetailBean.ykqOrderProductMedicinesEntities, isMedicalInsurance, 0, false)
        // Nested scrolling and touch focus are turned off, so the goods list neither scrolls by
        // itself nor takes focus.
        rv_goods.isNestedScrollingEnabled = false
        rv_goods.isFocusableInTouchMode = false
        rv_goods.layoutManager = LinearLayoutManager(mContext)
        rv_goods.adapter = adapter
        tv_order_success_total_price.text = getString(R.string.money_unit) + BigDecimalUtils.formatTwoDecimals(orderDetailBean.salePrice)
        // Each reduction row is shown only for a positive amount, with a leading minus sign; for
        // example discountPric 3 shows "-", then the money unit, then the formatted 3, while 0 or
        // a negative value hides the row.
        if (orderDetailBean.discountPric > 0) {
            rl_order_success_discount_price_layout.setVisible(true)
            tv_order_success_discount_price.text = "-" + getString(R.string.money_unit) + BigDecimalUtils.formatTwoDecimals(orderDetailBean.discountPric)
        } else {
            rl_order_success_discount_price_layout.setVisible(false)
        }
        if (orderDetailBean.couponPric > 0) {
            rl_order_success_coupons_price_layout.setVisible(true)
            tv_order_success_coupons_price.text = "-" + getString(R.string.money_unit) + BigDecimalUtils.formatTwoDecimals(orderDetailBean.couponPric)
        } else {
            rl_order_success_coupons_price_layout.setVisible(false)
        }
        // The amount to pay in the store comes from totalPrice and, unlike the other amounts, gets
        // no money-unit prefix here.
        tv_to_shop_pay.text = BigDecimalUtils.formatTwoDecimals(orderDetailBean.totalPrice)
    }

    override fun onResume() {
        super.onResume()
        // Starts the page track; onPause ends it under the same name, so each visible period is
        // recorded once.
        ZhugeSDK.getInstance().startTrack("page_OnlineMedicinesOrderSuccess")
    }

    override fun onPause() {
        super.onPause()
        // The track is ended with an empty JSONObject, so no extra properties are attached.
        ZhugeSDK.getInstance().endTrack("page_OnlineMedicinesOrderSuccess", JSONObject())
    }
}

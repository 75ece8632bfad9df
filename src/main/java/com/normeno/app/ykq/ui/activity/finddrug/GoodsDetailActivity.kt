/*
 * Shows one online pharmacy product for a drugstore and lets the user add it to the cart, claim
 * its coupons and share it. The store and product ids arrive as intent extras from the Launcher
 * companion; dealLogicAfterInitView shows a loading view and fetchData requests the detail, and
 * onSuccess then fills the banner, price, promotion, tags, coupons, description and store cover.
 * Cart state lives in LiveData on FindDrugViewModel, which the observers set in initView mirror
 * into the cart bar, badge, total and the add/stepper button. The add/reduce listeners write back
 * into that view model, so those observers run again. Failures swap in an error view inflated once
 * from a ViewStub and shared by both error paths.
 */
package com.normeno.app.ykq.ui.activity.finddrug

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.iwgang.countdownview.CountdownView

import com.google.android.flexbox.FlexboxLayout
import com.jakewharton.rxbinding2.view.RxView
import com.normeno.app.ykq.MyApplication
import com.normeno.app.ykq.R
import com.normeno.app.ykq.ViewIds
import com.normeno.app.ykq.bean.finddrug.Coupon
import com.normeno.app.ykq.bean.finddrug.Good
import com.normeno.app.ykq.bean.finddrug.GoodsDetailBean
import com.normeno.app.ykq.network.RetrofitClient
import com.normeno.app.ykq.network.RequestParams
import com.normeno.app.ykq.network.observer.ApiObserver
import com.normeno.app.ykq.ui.FindDrugViewModel
import com.normeno.app.ykq.utils.ImageLoader
import com.normeno.app.ykq.utils.LocationHelper
import com.normeno.app.ykq.utils.AnalyticsUtils
import com.normeno.app.ykq.utils.ShareHelper
import com.normeno.app.ykq.widget.AddOrReduceView
import com.normeno.app.ykq.widget.BadgeView
import com.normeno.app.ykq.widget.coupon.CouponView
import com.normeno.app.ykq.widget.dialogcart.ShoppingCartDialog
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils
import com.normeno.app.ykq.widget.webview.YbmWebView
import com.normeno.app.ykq.api.YkqApiService
import com.normeno.lib.utils.NetworkUtils
import com.normeno.lib.utils.MessageUtils
import com.normeno.lib.base.activity.BaseCompatActivity
import com.normeno.lib.data.protocol.BaseResponseBean
import com.normeno.lib.rx.BaseException
import com.normeno.lib.rx.RxSchedulers
import com.normeno.lib.widgets.UnderlineTextView
import com.normeno.lib.widgets.roundview.RoundTextView
import com.normeno.lib.widgets.titlebar.DefaultTitleBar
import com.ykq.banner.Banner
import com.ykq.banner.holder.HolderCreator
import com.ykq.banner.holder.ImageHolder
import com.zhuge.analysis.stat.ZhugeSDK

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * Screen built on BaseCompatActivity, which supplies the layout through getLayoutId and calls
 * initView before dealLogicAfterInitView.
 */
class GoodsDetailActivity : BaseCompatActivity() {
    /**
     * Set in initView from FindDrugViewModel.getInstance(); every cart read and write on this
     * screen goes through it, and the safe calls make them no-ops while it is null.
     */
    private var viewModel: FindDrugViewModel? = null
    /**
     * Null until the first successful response; the cart-list observer compares against its first
     * good's productId, so it matches nothing before the data loads.
     */
    private var goodsDetailBean: GoodsDetailBean? = null
    /**
     * Lazily inflated from the error ViewStub and cached, because a ViewStub can be inflated only
     * once.
     */
    private var errorView: View? = null
    private var loadingView: View? = null
    /**
     * The coupons shown on screen, at most three; fetchGetCouponsData uses its size to know how
     * many coupon chips to grey out after a claim.
     */
    var recordCoupons: List<Coupon>? = null

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // Asks the view model to recompute cart totals for this drugstore before the observers
        // below are attached, so they receive the current values.
        viewModel = FindDrugViewModel.getInstance()
        viewModel?.refreshCartTotalsForStore(intent?.getStringExtra(drugstoreIdKey))
        DefaultTitleBar.DefaultBuilder(this)
                .setTitle(getString(R.string.medicine_detail_title))
                .create()
        //订阅购物车商品数变化
        viewModel?.selectGoodsCountData?.observe(this, Observer<Int?> {
            // A null count is ignored, so the cart bar keeps its previous state.
            if (it == null) {
                return@Observer
            }
            // Zero or negative hides the whole cart bar rather than showing an empty badge.
            if (it <= 0) {
                findViewById<ConstraintLayout>(ViewIds.Id.layout_shopping_cart)?.visibility = View.GONE
            } else {
                findViewById<ConstraintLayout>(ViewIds.Id.layout_shopping_cart)?.visibility = View.VISIBLE
                // The badge caps its text, e.g. 7 shows "7" and 120 shows "99+".
                val count = if (it > 99) "99+" else it.toString()
                findViewById<BadgeView>(ViewIds.Id.tv_count).text = count
            }
        })
        //订阅购物车商品数据变化 更新显示"加入购物车"还是"+|-数量按钮"
        viewModel?.selectGoodsListData?.observe(this, Observer {
            // An empty or null cart shows the plain add-to-cart button and resets the stepper to
            // 0, leaving it INVISIBLE so it still takes up its layout space.
            if (it == null || it.isEmpty()) {
                findViewById<RoundTextView>(ViewIds.Id.tv_addCart).visibility = View.VISIBLE
                findViewById<AddOrReduceView>(ViewIds.Id.addOrReduceView).setCountShow(0)
                findViewById<AddOrReduceView>(ViewIds.Id.addOrReduceView).visibility = View.INVISIBLE
                return@Observer
            }
            // Only cart entries with this product's productId matter; other goods from the store
            // leave the button as the plain add button.
            val matchingGoods = it.filter { goods -> goods.productId == goodsDetailBean?.goods?.get(0)?.productId }
            if (matchingGoods.isNotEmpty()) { //不为空则存在相同productId
                // Each matching entry rewrites the same two views, so if several entries share the
                // productId the last one in the list decides what is shown.
                it.forEach {
                    val productId = it.productId
                    if (productId == goodsDetailBean?.goods?.get(0)?.productId) {
                        if (it.count > 0) {
                            findViewById<RoundTextView>(ViewIds.Id.tv_addCart).visibility = View.GONE
                            findViewById<AddOrReduceView>(ViewIds.Id.addOrReduceView).visibility = View.VISIBLE
                            findViewById<AddOrReduceView>(ViewIds.Id.addOrReduceView).setCountShow(it.count)
                        } else {
                            findViewById<RoundTextView>(ViewIds.Id.tv_addCart).visibility = View.VISIBLE
                            findViewById<AddOrReduceView>(ViewIds.Id.addOrReduceView).visibility = View.INVISIBLE
                            findViewById<AddOrReduceView>(ViewIds.Id.addOrReduceView).setCountShow(0)
                        }
                    }
                }
            } else {
                findViewById<RoundTextView>(ViewIds.Id.tv_addCart).visibility = View.VISIBLE
                findViewById<AddOrReduceView>(ViewIds.Id.addOrReduceView).visibility = View.INVISIBLE
                findViewById<AddOrReduceView>(ViewIds.Id.addOrReduceView).setCountShow(0)
            }
        })
        //订阅购物车总金额变化
        viewModel?.selectGoodsTotalPrice?.observe(this, Observer {
            // A null total is shown as 0.0, formatted to two decimals and prefixed with the yuan
            // sign.
            findViewById<TextView>(ViewIds.Id.tv_totalPrice).text = "¥" + BigDecimalUtils.formatTwoDecimals(it ?: 0.0)
        })

        //购物车图标点击
        findViewById<ImageView>(ViewIds.Id.icon_shoppingCart).setOnClickListener {
            // Opens the cart dialog scoped to this drugstore id and logs the cart-open event to
            // the analytics SDK.
            val dialog = ShoppingCartDialog()
            dialog.setDrugStoreId(intent?.getStringExtra(drugstoreIdKey))
            dialog.show(supportFragmentManager, "cartGoods")
            ZhugeSDK.getInstance().track(this, "action_ShopCart", JSONObject())
        }

        //领取优惠券
        findViewById<RoundTextView>(ViewIds.Id.tv_getCoupons).setOnClickListener {
            fetchGetCouponsData()
        }

        //确定按钮
        findViewById<RoundTextView>(ViewIds.Id.tv_confirm).setOnClickListener {
            startActivity(FindConfirmOrderActivity::class.java)
        }

        //分享
        findViewById<TextView>(ViewIds.Id.bt_share).setOnClickListener {
            // Sharing runs only when a network connection is reported; otherwise the user gets a
            // network-error toast.
            if (NetworkUtils.isNetworkConnected(this@GoodsDetailActivity)) {
                AnalyticsUtils.trackEvent(mContext, "0008")
                val goods = goodsDetailBean?.goods?.get(0)
                // Mini-program page path that carries the product id and drugstore id as query
                // parameters; a null good or store id ends up as the text "null" in the string.
                val pageUrl = "pages/group/groupLoading/onlineGoodsDetail/onlineGoodsDetail?goodsId=${goods?.productId}&drugStoreId=${goodsDetailBean?.drugstoreId}"
                // Shares to WeChat with the share photo, a description made from name, common name
                // and specification, and the name as title; the flag passed is the inverse of
                // MyApplication.isDebug().
                ShareHelper.share(this, ShareHelper.SocialMedia.PLATFORM_WECHAT, goods?.medicinesSharePhoto, "${goods?.medicinesName} ${goods?.medicinesCommonName} ${goods?.medicinesSpecifications}", goods?.medicinesName, pageUrl, !MyApplication.isDebug(), ShareDetailCallback())
            } else {
                MessageUtils.showToast("网络请求错误,请稍后重试")
            }
        }
    }

    /**
     * Callback for the share call that reacts only to errors, with a toast; start, completion and
     * cancel are silent.
     */
    internal class ShareDetailCallback : ShareHelper.ShareCallback {

        override fun onStart(platform: String?) {}

        override fun onCompleted(platform: String?) {}

        override fun onError(platform: String?, errMsg: String?) {
            MessageUtils.showToast("分享失败")
        }

        override fun onCancel(platform: String?) {}
    }


    /**
     * Also run by the error view's retry button: it hides any error, shows loading and requests
     * the detail again.
     */
    override fun dealLogicAfterInitView() {
        hideErrorView()
        showLoading()
        fetchData()
    }

    override fun getLayoutId() = R.layout.activity_goods_detail

    /**
     * Loads the product detail and builds the whole page from it; this is the only place
     * goodsDetailBean is assigned and the add/reduce listeners are attached.
     */
    private fun fetchData() {
        // Sends the drugstore id and product id from the intent plus the current latitude and
        // longitude from LocationHelper.
        val params = RequestParams.newBuilder()
                .addParam("drugstoreId", intent?.getStringExtra(drugstoreIdKey))
                .addParam("lat", LocationHelper.getInstance().latitude)
                .addParam("lng", LocationHelper.getInstance().longitude)
                .addParam("productId", intent?.getStringExtra(productIdKey))
                .params

        // The request runs on the IO scheduler and results come back on the main thread through
        // ioToMain, so the callbacks below may touch views directly.
        RetrofitClient.createService(YkqApiService::class.java)
                .getOnlineGoodsDetail(params)
                .compose(RxSchedulers.ioToMain())
                .subscribe(object : ApiObserver<GoodsDetailBean>() {
                    @SuppressLint("SetTextI18n", "CheckResult")
                    override fun onSuccess(data: GoodsDetailBean?) {
                        // A response without any goods is treated like a failure; showErrorView
                        // also hides the loading view.
                        if (data == null || data.goods.isNullOrEmpty()) {
                            showErrorView()
                            return
                        }
                        hideLoadingView()
                        goodsDetailBean = data
                        //判断是否显示加入购物车按钮
                        viewModel?.selectGoodsListData?.value?.forEach {
                            val productId = it.productId
                            if (productId == data.goods?.get(0)?.productId) {
                                if (it.count > 0) {
                                    findViewById<RoundTextView>(ViewIds.Id.tv_addCart).visibility = View.GONE
                                    findViewById<AddOrReduceView>(ViewIds.Id.addOrReduceView).visibility = View.VISIBLE
                                    findViewById<AddOrReduceView>(ViewIds.Id.addOrReduceView).setCountShow(it.count)
                                } else {
                                    findViewById<RoundTextView>(ViewIds.Id.tv_addCart).visibility = View.VISIBLE
                                    findViewById<AddOrReduceView>(ViewIds.Id.addOrReduceView).visibility = View.INVISIBLE
                                    findViewById<AddOrReduceView>(ViewIds.Id.addOrReduceView).setCountShow(0)
                                }
                            }

                        }
                        if (goodsDetailBean?.goods.isNullOrEmpty()) {
                            return
                        }
                        //库存为0
                        if (goodsDetailBean?.goods?.get(0)?.stock ?: 0 == 0) {
                            findViewById<RoundTextView>(ViewIds.Id.tv_addCart).text = "已抢光"
                            findViewById<RoundTextView>(ViewIds.Id.tv_addCart).setBackgroundColors(intArrayOf(ContextCompat.getColor(this@GoodsDetailActivity, R.color.color_CACACA), ContextCompat.getColor(this@GoodsDetailActivity, R.color.color_CACACA)))
                        } else {
                            findViewById<RoundTextView>(ViewIds.Id.tv_addCart).text = "加入购物车"
                            findViewById<RoundTextView>(ViewIds.Id.tv_addCart).setBackgroundColors(intArrayOf(ContextCompat.getColor(this@GoodsDetailActivity, R.color.color_09C1CB), ContextCompat.getColor(this@GoodsDetailActivity, R.color.color_05D9A0)))
                            // In stock, a click swaps the button for the stepper and triggers its
                            // add action, which reaches onAddClick below; throttleFirst drops
                            // further clicks within one second.
                            RxView.clicks(findViewById<RoundTextView>(ViewIds.Id.tv_addCart))
                                    .throttleFirst(1, TimeUnit.SECONDS)
                                    .subscribe {
                                        findViewById<RoundTextView>(ViewIds.Id.tv_addCart).visibility = View.GONE
                                        findViewById<AddOrReduceView>(ViewIds.Id.addOrReduceView).visibility = View.VISIBLE
                                        findViewById<AddOrReduceView>(ViewIds.Id.addOrReduceView).performClickAdd()
                                    }
                        }
                        //解析数据
                        val banners = arrayListOf<String?>()
                        val goods = data.goods?.get(0)
                        goods?.images?.forEach {
                            banners.add(it.img_url)
                        }
                        findViewById<Banner>(ViewIds.Id.banner).setBannerStyle(2)
                        findViewById<Banner>(ViewIds.Id.banner).setImages(banners, HolderCreator { ImageHolder() }).setAutoPlay(true).setDelayTime(3000).start()
                        // A product in a promotion switches the price block to the promotional
                        // background with white text, turns the add button white with red text,
                        // restyles the stepper through setUi, and shows the countdown, original
                        // price and promotion name.
                        if (goodsDetailBean?.goods?.get(0)?.isActivity!!) {
                            //可以参加活动
                            findViewById<View>(ViewIds.Id.view4).visibility = View.VISIBLE
                            findViewById<View>(ViewIds.Id.view5).visibility = View.VISIBLE
                            findViewById<ConstraintLayout>(ViewIds.Id.constraintLayout_price).background = resources.getDrawable(R.drawable.icon_good_price_bg_2)
                            findViewById<TextView>(ViewIds.Id.tv_priceSymbol).setTextColor(resources.getColor(R.color.white))
                            findViewById<TextView>(ViewIds.Id.tv_soldPrice).setTextColor(resources.getColor(R.color.white))
                            findViewById<ImageView>(ViewIds.Id.iv_good_price_logo).visibility = View.VISIBLE
                            findViewById<RoundTextView>(ViewIds.Id.tv_addCart).setBackgroundColors(intArrayOf(ContextCompat.getColor(this@GoodsDetailActivity, R.color.white), ContextCompat.getColor(this@GoodsDetailActivity, R.color.white)))
                            findViewById<RoundTextView>(ViewIds.Id.tv_addCart).setTextColor(resources.getColor(R.color.color_FF3232))
                            findViewById<AddOrReduceView>(ViewIds.Id.addOrReduceView).setUi()
                            //活动有剩余时间
                            goodsDetailBean?.goods?.get(0)?.activityEndTime!!.let {
                                if (it > 0) {
                                    findViewById<CountdownView>(ViewIds.Id.cv_item_count_down).visibility = View.VISIBLE
                                    if (it - System.currentTimeMillis() > 0) {
                                        findViewById<CountdownView>(ViewIds.Id.cv_item_count_down).start(it - System.currentTimeMillis())
                                    } else {
                                        findViewById<CountdownView>(ViewIds.Id.cv_item_count_down).allShowZero()
                                    }
                                }
                            }
                            // In a promotion sellingPrice is shown as the original price, while
                            // medicinesPrice below is always shown as the sold price.
                            findViewById<UnderlineTextView>(ViewIds.Id.tv_normalPrice).setText("原价￥" + BigDecimalUtils.formatTwoDecimals(goods?.sellingPrice!!), 0)
                            findViewById<TextView>(ViewIds.Id.tv_discount_des).text = goodsDetailBean?.goods?.get(0)?.activityName
                            findViewById<LinearLayout>(ViewIds.Id.ll_discount_des).visibility = View.VISIBLE
                        }
                        findViewById<TextView>(ViewIds.Id.tv_soldPrice).text = BigDecimalUtils.formatTwoDecimals(goods?.medicinesPrice!!)
                        findViewById<TextView>(ViewIds.Id.tv_goodsTitle).text = "${goods?.productName}${goods?.medicinesSpecifications}"

                        //商品标签
                        data.supportAttr.forEach { item ->
                            findViewById<FlexboxLayout>(ViewIds.Id.flexBoxLayout_tag).addView(getFlexBoxLayoutTagItemView(item))
                        }

                        //优惠券
                        if (data.coupons.isNullOrEmpty()) {
                            findViewById<Group>(ViewIds.Id.group_coupons).visibility = View.GONE
                        } else {
                            findViewById<Group>(ViewIds.Id.group_coupons).visibility = View.VISIBLE
                            //最多显示三个
                            recordCoupons = if (data.coupons?.size ?: 0 > 3) data.coupons.subList(0, 3) else data.coupons
                            // When couponStatus is true the claim button is offered; otherwise it
                            // reads as already claimed and is made unclickable.
                            if (data.couponStatus) {
                                findViewById<RoundTextView>(ViewIds.Id.tv_getCoupons).text = "一键领取"
                            } else {
                                findViewById<RoundTextView>(ViewIds.Id.tv_getCoupons).text = "已领取"
                                findViewById<RoundTextView>(ViewIds.Id.tv_getCoupons).isClickable = false
                            }
                            // Each chip is coloured by its own canPull flag, and the amount is
                            // formatted by BigDecimalUtils.formatOptionalDecimals.
                            recordCoupons?.forEach {
                                findViewById<FlexboxLayout>(ViewIds.Id.flexBoxLayout).addView(getFlexBoxCouponsItemView(it.canPull, BigDecimalUtils.formatOptionalDecimals(it.couponCash)))
                            }
                        }


                        findViewById<YbmWebView>(ViewIds.Id.webView).settings.textZoom = 150
                        findViewById<YbmWebView>(ViewIds.Id.webView).settings.textZoom = 200
                        // The HTML description gets a stylesheet that sets every element to a 30px
                        // font with 40px line height; a null base URL leaves relative links
                        // without a base.
                        findViewById<YbmWebView>(ViewIds.Id.webView).loadDataWithBaseURL(null, "<style>* {font-size:30px;line-height:40px;}</style>" + goods?.medicinesDescription, "text/html", "utf-8", null)

                        // The store cover group shows only when headPhoto is non-empty, with a
                        // default banner drawable while it loads or on failure.
                        if (TextUtils.isEmpty(data.headPhoto)) {
                            findViewById<Group>(ViewIds.Id.group_drugShopDescribe).visibility = View.GONE
                        } else {
                            findViewById<Group>(ViewIds.Id.group_drugShopDescribe).visibility = View.VISIBLE
                            ImageLoader.loadImage(mContext, findViewById<ImageView>(ViewIds.Id.iv_shopCover), data.headPhoto, R.drawable.icon_home_banner_default)
                        }
                        // The stepper's upper limit is the stock, with a null stock treated as 0.
                        findViewById<AddOrReduceView>(ViewIds.Id.addOrReduceView).maxAddCount = goodsDetailBean?.goods?.get(0)?.stock ?: 0
                        findViewById<AddOrReduceView>(ViewIds.Id.addOrReduceView).setReduceListener(object : AddOrReduceView.ReduceListener {
                            override fun onReduceClick(count: Int) {
                                // The good is tagged with the drugstore id from the intent before
                                // removal so the view model can place it under the right store.
                                goodsDetailBean?.goods?.get(0)?.mDrugStoreId = intent?.getStringExtra(drugstoreIdKey)
                                viewModel?.removeFromCart(goodsDetailBean?.goods?.get(0), count)
                            }
                        })
                        findViewById<AddOrReduceView>(ViewIds.Id.addOrReduceView).setAddListener(object : AddOrReduceView.AddListener {
                            override fun onAddClick(count: Int) {

                                val good: Good? = goodsDetailBean?.goods?.get(0)
                                if (good != null) {
                                    good.mDrugStoreId = intent?.getStringExtra(drugstoreIdKey)
                                    // The cart entry's price is set to sellingPrice, not the
                                    // medicinesPrice shown as the sold price.
                                    good.price = good.sellingPrice
                                    // If the view model rejects the add (false or a null view
                                    // model), the stepper drops back by the requested count, e.g.
                                    // showing 4 after a rejected add of 1 sets it to 3.
                                    if (viewModel?.addToCart(good, count) != true) {
                                        //数量超出范围
                                        findViewById<AddOrReduceView>(ViewIds.Id.addOrReduceView).setCountShow(findViewById<AddOrReduceView>(ViewIds.Id.addOrReduceView).count - count)
                                    }
                                }
                            }
                        })
                    }

                    // BaseException codes -1 and -2 get the dedicated store or product error view;
                    // any other code or exception type gets the generic error view with a retry
                    // button.
                    override fun onFailure(e: Throwable?, msg: String?) {
                        if (e is BaseException) {
                            val code = e.code
                            if (code == -1 || code == -2) {
                                showDrugErrorView(code)
                            } else {
                                showErrorView()
                            }
                        } else {
                            showErrorView()
                        }
                    }
                })

    }

    /**
     * Claims all coupons for the product id in the intent; on success it greys the shown chips and
     * locks the claim button, on error it only shows a toast.
     */
    private fun fetchGetCouponsData() {
        val params = RequestParams.newBuilder()
                .addParam("productId", intent?.getStringExtra(productIdKey))
                .params

        RetrofitClient.createService(YkqApiService::class.java)
                .pullCoupon(params)
                .compose(RxSchedulers.ioToMain())
                .subscribe(object : io.reactivex.Observer<Any> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // Every emitted item is cast to BaseResponseBean and treated as success
                    // without checking its content.
                    override fun onNext(t: Any) {
                        t as BaseResponseBean<*>
                        MessageUtils.showToast("一键领取优惠券成功")
                        // Greys the first recordCoupons.size children of the coupon flexbox, the
                        // same indices the chips were added at; getChildAt returns null past the
                        // child count, so the safe calls skip missing children.
                        recordCoupons?.indices?.forEach {
                            findViewById<FlexboxLayout>(ViewIds.Id.flexBoxLayout).getChildAt(it)?.findViewById<CouponView>(R.id.couponView)?.setBackgroundColor(ContextCompat.getColor(this@GoodsDetailActivity, R.color.color_F3F3F3))
                            findViewById<FlexboxLayout>(ViewIds.Id.flexBoxLayout).getChildAt(it)?.findViewById<TextView>(R.id.item_tv)?.setTextColor(ContextCompat.getColor(this@GoodsDetailActivity, R.color.color_CACACA))
                        }
                        findViewById<RoundTextView>(ViewIds.Id.tv_getCoupons).text = "已领取"
                        findViewById<RoundTextView>(ViewIds.Id.tv_getCoupons).isClickable = false
                    }

                    override fun onError(e: Throwable) {
                        MessageUtils.showToast("领取优惠券失败")
                    }
                })
    }

    @SuppressLint("SetTextI18n")
    private fun getFlexBoxCouponsItemView(canPull: Boolean, value: String): View {
        val layoutInflater = LayoutInflater.from(mContext)
        // Inflated without a parent, so the root's XML layout parameters are dropped and the
        // FlexboxLayout gives the view default ones when it is added.
        val itemView = layoutInflater.inflate(R.layout.item_coupons_layout, null, false)
        val couponView: CouponView? = itemView.findViewById(R.id.couponView)
        val itemTv: TextView = itemView.findViewById(R.id.item_tv)
        // Coupons that cannot be pulled are drawn grey; pullable ones get the light red background
        // with red text.
        if (!canPull) {
            couponView?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F3F3F3))
            itemTv.setTextColor(ContextCompat.getColor(this, R.color.color_CACACA))
        } else {
            couponView?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_FFEDEB))
            itemTv.setTextColor(ContextCompat.getColor(this, R.color.color_FF5343))
        }
        itemTv.text = "${value}元"
        return itemView
    }

    /**
     * Builds one tag chip showing a single supportAttr string, inflated without a parent like the
     * coupon chips.
     */
    private fun getFlexBoxLayoutTagItemView(value: String): View {
        val layoutInflater = LayoutInflater.from(mContext)
        val itemView = layoutInflater.inflate(R.layout.tag_layout, null, false)
        val itemTv: TextView = itemView.findViewById(R.id.item_tv)
        itemTv.text = value
        return itemView
    }

    private fun hideErrorView() {
        errorView?.visibility = View.GONE
    }

    /**
     * Inflates and styles the generic error view with a green icon, a hidden message and a green
     * outlined retry button; later calls only make it visible again.
     */
    private fun showErrorView() {
        // Whichever of showErrorView and showDrugErrorView runs first inflates and styles the
        // shared view; later calls of either only show it, keeping the first styling.
        if (null == errorView) {
            errorView = findViewById<ViewStub>(ViewIds.Id.stub_error_layout).inflate()
            errorView!!.findViewById<ImageView>(R.id.status_view_iv_error).setImageResource(R.drawable.icon_status_view_icon_error_green)
            errorView!!.findViewById<TextView>(R.id.status_view_tv_error).visibility = View.GONE
            errorView!!.findViewById<RoundTextView>(R.id.bt_afreshLoad).apply {
                setTextColor(resources.getColor(R.color.colorPrimaryGreen))
                setStrokeColor(resources.getColor(R.color.colorPrimaryGreen))
                setStrokeWidth(1)
            }
            // Retry runs the same steps as the first load: hide the error, show loading, request
            // again.
            errorView!!.findViewById<View>(R.id.bt_afreshLoad).setOnClickListener {
                // 重新加载之前的数据
                dealLogicAfterInitView()
            }
        }
        errorView?.visibility = View.VISIBLE
        hideLoadingView()
    }

    /**
     * Error view for BaseException codes: -1 shows the address icon with the drug_store_error
     * text, -2 the no-goods image with the drug_error text, and any other status leaves the
     * inflated defaults.
     */
    private fun showDrugErrorView(status: Int) {
        // The status is applied only on the inflation that creates the view; the retry button is
        // hidden because these errors come from the request's content, not the connection.
        if (null == errorView) {
            errorView = findViewById<ViewStub>(ViewIds.Id.stub_error_layout).inflate()
            errorView!!.findViewById<ImageView>(R.id.status_view_iv_error).apply {
                val errorTv = errorView!!.findViewById<TextView>(R.id.status_view_tv_error)
                when (status) {
                    -1 -> {
                        setImageResource(R.drawable.ic_input_address)
                        errorTv.text = getString(R.string.drug_store_error)
                    }
                    -2 -> {
                        setImageResource(R.drawable.status_view_no_find_goods)
                        errorTv.text = getString(R.string.drug_error)
                    }
                    else -> {

                    }
                }
            }
            errorView!!.findViewById<RoundTextView>(R.id.bt_afreshLoad).apply {
                visibility = View.GONE
            }
        }
        errorView?.visibility = View.VISIBLE
        hideLoadingView()
    }

    /**
     * Inflates the loading stub on first use, since a ViewStub inflates only once, then just
     * toggles visibility.
     */
    private fun showLoading() {
        if (null == loadingView) {
            loadingView = findViewById<ViewStub>(ViewIds.Id.stub_loading_layout).inflate()
        }
        loadingView?.visibility = View.VISIBLE
    }

    private fun hideLoadingView() {
        loadingView?.visibility = View.GONE
    }

    /**
     * Launcher entry point; the extra keys stay private, so the screen is started with its ids
     * only through startActivity here.
     */
    companion object Launcher {

        private const val drugstoreIdKey = "drugstore_id"
        private const val productIdKey = "product_id"

        /**
         * A null context means no activity is started.
         */
        fun startActivity(context: Context?, drugstoreId: String?, productId: Int?) {
            val intent = Intent(context, GoodsDetailActivity::class.java)
            intent.putExtra(drugstoreIdKey, drugstoreId)
            // The product id is stored as a String, which fetchData and the coupon request read
            // back with getStringExtra; a null id becomes the text "null".
            intent.putExtra(productIdKey, productId.toString())
            context?.startActivity(intent)
        }
    }

    /**
     * Starts the page-duration timer in the analytics SDK; onPause ends it under the same event
     * name, so the two must stay matched.
     */
    override fun onResume() {
        super.onResume()
        ZhugeSDK.getInstance().startTrack("page_OnlineMedicinesPruductDetail")
    }

    /**
     * Ends the timer started in onResume, sending an empty JSON object as properties.
     */
    override fun onPause() {
        super.onPause()
        ZhugeSDK.getInstance().endTrack("page_OnlineMedicinesPruductDetail", JSONObject());
    }

}

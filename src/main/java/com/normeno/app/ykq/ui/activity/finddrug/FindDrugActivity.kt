/*
 * Shows one drugstore's online shop: a collapsing header with store details, a category list on
 * the left, the products of the chosen category on the right, a cart bar, and a second tab with
 * the user's membership card for that store. initView reads the store, category and product ids
 * from the Intent and wires the clicks, while dealLogicAfterInitView sends the requests through
 * FindDrugViewModel and subscribes to its LiveData fields, whose observers fill the views. Fields
 * such as classifyId, organSign and the one-shot flags canScrollFlag and isAddToCart carry state
 * between those observers. Cart changes also go through the view model, whose count and total
 * drive the cart bar, and onDestroy writes null back into its fields.
 */
package com.normeno.app.ykq.ui.activity.finddrug

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.common.ext.view.visible
import com.gyf.barlibrary.ImmersionBar
import com.jakewharton.rxbinding2.view.RxView
import com.normeno.app.ykq.MyApplication
import com.normeno.app.ykq.R
import com.normeno.app.ykq.ViewIds
import com.normeno.app.ykq.bean.drughome.DrugHomeBean
import com.normeno.app.ykq.bean.drughome.DrugHomeClassifyBean
import com.normeno.app.ykq.bean.finddrug.FindDrugRightT
import com.normeno.app.ykq.network.RequestParams
import com.normeno.app.ykq.ui.FindDrugViewModel
import com.normeno.app.ykq.ui.activity.login.LoginActivity
import com.normeno.app.ykq.ui.activity.search.DrugStoreSearchMedicinalActivity
import com.normeno.app.ykq.ui.adapter.finddrug.FindDrugLeftAdapter
import com.normeno.app.ykq.ui.adapter.finddrug.FindDrugRightAdapter
import com.normeno.app.ykq.ui.adapter.personal.MemberCardRightAdapter
import com.normeno.app.ykq.utils.CommonUtils
import com.normeno.app.ykq.utils.ImageLoader
import com.normeno.app.ykq.utils.LocationSaveManager
import com.normeno.app.ykq.utils.ShareHelper
import com.normeno.app.ykq.utils.SharedPrefManager
import com.normeno.app.ykq.utils.TopSnappedLayoutManager
import com.normeno.app.ykq.widget.AddOrReduceView
import com.normeno.app.ykq.widget.dialog.BottomCallPhoneDialog
import com.normeno.app.ykq.widget.dialog.MemberPopupWindow
import com.normeno.app.ykq.widget.dialog.NoticePopupWindow
import com.normeno.app.ykq.widget.dialogcart.ShoppingCartDialog
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils
import com.normeno.lib.base.activity.BaseCompatActivity
import com.normeno.lib.rxbus.RxBus
import com.normeno.lib.rxbus.RxSubscribe
import com.normeno.lib.utils.DensityUtils
import com.normeno.lib.widgets.DefaultItemDecoration
import com.normeno.lib.widgets.dialog.ValueCallback
import com.normeno.lib.widgets.roundview.RoundTextView
import com.normeno.lib.widgets.statusview.StatusViewLayout
import com.zhuge.analysis.stat.ZhugeSDK
import kotlinx.android.synthetic.main.activity_drug_store_home.*
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/*
* 更多药店详情
* */
class FindDrugActivity : BaseCompatActivity() {

    /**
     * Kept so showMoreWindow can close a menu that is already open instead of opening a second
     * one; a new PopupWindow replaces it on each opening.
     */
    private var mPopupWindow: PopupWindow? = null
    /**
     * Obtained in initView through FindDrugViewModel.getInstance(). Every request and observer on
     * this screen goes through it, and each use is a null-safe call.
     */
    private var mViewModel: FindDrugViewModel? = null
    private var findDrugLeftAdapter: FindDrugLeftAdapter? = null
    private var findDrugRightAdapter: FindDrugRightAdapter? = null
    private var findDrugMemberAdapter: MemberCardRightAdapter? = null
    /**
     * Store id from the "drug_store_id" extra. It is sent with the home, category, product, cart
     * and search requests.
     */
    private var drugStoreId: String? = null
    private var findDrugRightT: FindDrugRightT? = null//右侧商品列表Tab

    /**
     * Product to jump to, from the "drug_id" extra. The default 0 turns the jump off, because the
     * product observer requires drugId > 0.
     */
    private var drugId: Int = 0
    /**
     * Category whose products are shown. It starts from the "classfy_id" extra, is replaced by the
     * first category when no jump is requested, and is replaced by the tapped category on each
     * left-list click.
     */
    private var classifyId: String? = null
    /**
     * Notice text that the notice popup reads at tap time, so the popup shows the most recent home
     * data.
     */
    private var notice: String? = null
    /**
     * Store phone number; the contact entry of the more menu opens the call dialog only when this
     * is non-empty.
     */
    private var mTel: String? = null
    /**
     * Taken from smartfaceOrganSign of the home data. The member-card and join-member requests
     * send it as drugstoreSign, so it is null until the home data has arrived.
     */
    private var organSign: String? = null
    /**
     * Raw flag from the home data. Only the string "1" shows the member tab and the underline
     * under the shopping tab.
     */
    private var mDisplayMemberLabel: String? = null
    /**
     * Store coordinates are kept as strings. The distance click navigates only when both are
     * non-empty.
     */
    private var mStoreLongitude: String? = null
    private var mStoreLatitude: String? = null
    /**
     * Inflated lazily from a ViewStub by whichever of showErrorView or showDrugErrorView runs
     * first, then reused; null means not yet inflated.
     */
    private var mErrorView: View? = null//异常页面
    /**
     * One-shot flag from the "add_to_card" extra. After the jump to drugId, one unit of that
     * product is added to the cart, and the flag is cleared so later product updates do not add it
     * again.
     */
    private var isAddToCart: Boolean? = false
    /**
     * From the "to_scroller" extra. When true, the category observer selects classifyId and the
     * product observer jumps to drugId; a manual category tap sets it to false.
     */
    private var canScrollFlag: Boolean? = false
    private var mStatusBarDarkFont: Boolean? = false//用来表示tilte是否是掩藏
    /**
     * Latest home data, kept for the WeChat share; the share entry does nothing while this is
     * null.
     */
    private var drugHomeBean: DrugHomeBean? = null
    /**
     * Created with the activity on the main thread, so the delayed add-to-cart in the product
     * observer runs on the UI thread.
     */
    private var mHandler = Handler()

    /**
     * Applied while the header is expanded or moving: transparent status bar with light icons, and
     * content not pushed below the bar.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar()
            .statusBarDarkFont(false)
            .fitsSystemWindows(false)
            .init()
    }

    /**
     * Applied when the header is fully collapsed and the white title bar shows: white status bar
     * with dark icons, and content fitted below it.
     */
    fun initWhiteImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
            .statusBarDarkFont(true, 0.2f).fitsSystemWindows(true)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Reads the Intent extras, builds both lists, wires every click and the header-collapse
     * listener, and asks the view model for this store's cart totals. The RxBus registration here
     * is matched by unRegister in onDestroy.
     */
    @SuppressLint("CheckResult")
    override fun initView(savedInstanceState: Bundle?) {
        RxBus.get().register(this)
        val intent = intent
        drugStoreId = intent?.getStringExtra("drug_store_id")
        drugId = intent?.getIntExtra("drug_id", 0) ?: 0
        classifyId = intent?.getStringExtra("classfy_id")
        //判断是否要添加商品
        isAddToCart = intent?.getBooleanExtra("add_to_card", false)
        //判断是否要滚动到某一商品
        canScrollFlag = intent?.getBooleanExtra("to_scroller", false)

        mViewModel = FindDrugViewModel.getInstance()

        // Saved under "drugstoreId" in shared preferences. When no extra was passed, toString() on
        // null saves the text "null".
        SharedPrefManager.getInstance().putString("drugstoreId", drugStoreId.toString())
        initLeftRecyclerView()
        initRightRecyclerView()

        (findViewById(ViewIds.Id.status_view) as StatusViewLayout).setEmptyViewBackgroundColor(R.color.white)
        (findViewById(ViewIds.Id.status_membership_card_detail) as StatusViewLayout).setEmptyViewBackgroundColor(
            R.color.white
        )
        (findViewById(ViewIds.Id.btn_return) as Button).setOnClickListener { finish() }
        (findViewById(ViewIds.Id.btn_more) as Button).setOnClickListener { view ->
            showMoreWindow(
                view
            )
        }
        (findViewById(ViewIds.Id.iv_return) as ImageView).setOnClickListener { finish() }
        (findViewById(ViewIds.Id.tv_contact) as TextView).setOnClickListener { view ->
            showMoreWindow(
                view
            )
        }
        (findViewById(ViewIds.Id.icon_shoppingCart) as ImageView).setOnClickListener {
            // The cart dialog is given the store id, and opening it is tracked as action_ShopCart.
            var dialog = ShoppingCartDialog()
            dialog.setDrugStoreId(drugStoreId.toString())
            dialog.show(supportFragmentManager, "cartGoods")
            ZhugeSDK.getInstance().track(this, "action_ShopCart", JSONObject())
        }

        (findViewById(ViewIds.Id.tv_search) as RoundTextView).setOnClickListener {
            val intent = Intent()
            intent.putExtra("drugStoreId", drugStoreId.toString())
            intent.setClass(mContext, DrugStoreSearchMedicinalActivity::class.java)
            startActivity(intent)
        }

        val tv_confirm = findViewById(ViewIds.Id.tv_confirm) as RoundTextView
        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap opens the confirm screen once.
        RxView.clicks(tv_confirm)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                startActivity(Intent(mContext, FindConfirmOrderActivity::class.java))
            }
        (findViewById(ViewIds.Id.rl_right_tab) as RelativeLayout).setOnClickListener {
            // The card request sends the logged-in user's phone. Without a login, the login screen
            // opens instead and the tab stays as it is.
            if (!SharedPrefManager.getInstance().isLoggedIn) {
                startActivity(Intent(mContext, LoginActivity::class.java))
            } else {
                refreshRightTab()
                requestMemberCard()
            }
        }
        (findViewById(ViewIds.Id.rl_left_tab) as RelativeLayout).setOnClickListener {
            refreshLeftTab()
        }

        (findViewById(ViewIds.Id.tv_distance) as TextView).setOnClickListener {
            // Both strings saved by the home-data observer are parsed here, and longitude is
            // passed before latitude.
            if (!mStoreLongitude.isNullOrEmpty() && !mStoreLatitude.isNullOrEmpty()) {
                val shopName =
                    (findViewById(ViewIds.Id.tv_shopname) as TextView).text.toString()
                CommonUtils.navigateToMap(
                    this,
                    mStoreLongitude!!.toDouble(),
                    mStoreLatitude!!.toDouble(),
                    shopName
                )
            }
        }

        //重试后，重新请求数据
        (findViewById(ViewIds.Id.status_view) as StatusViewLayout).setOnRetryListener {
            // Retry reloads only the product list of the current category. A full page reload goes
            // through the error view's button instead.
            loadRightData(
                classifyId.toString(),
                drugStoreId.toString()
            )
        }
        //设置透明度改变监听
        (findViewById(ViewIds.Id.appBarLayout) as AppBarLayout).addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (appBarLayout.totalScrollRange == Math.abs(verticalOffset)) {
                mStatusBarDarkFont = true
                (findViewById(ViewIds.Id.rl_drugstoreback_layout) as RelativeLayout).visibility =
                    View.GONE
                (findViewById(ViewIds.Id.rl_drug_store_home_title) as RelativeLayout).visibility =
                    View.VISIBLE
                //注意，此处是调用的初始化白色，因为是折叠起来的状态，黑色看是清楚
                initWhiteImmersionBar()
            } else {
                mStatusBarDarkFont = false
                (findViewById(ViewIds.Id.rl_drugstoreback_layout) as RelativeLayout).visibility =
                    View.VISIBLE
                (findViewById(ViewIds.Id.rl_drug_store_home_title) as RelativeLayout).visibility =
                    View.GONE
                // Like the collapsed branch, this runs on every offset callback, so the status bar
                // style is applied again each time the header moves.
                initImmersionBar()
            }
        }
        // Fills the cart count and total LiveData for this store. The observers in dealObservers
        // show or hide the cart bar from them.
        mViewModel?.refreshCartTotalsForStore(drugStoreId.toString())
        // The cart bar starts hidden. The count observer or refreshLeftTab shows it once the count
        // is above 0.
        if (layout_shopping_cart != null) {
            layout_shopping_cart.visibility = View.GONE
        }
    }

    /**
     * Switches to the shopping tab: product lists and their status view become visible, the member
     * layout is hidden, and the cart bar comes back if the count is above 0. The category and
     * product observers also call this, so their updates return the screen to this tab.
     */
    private fun refreshLeftTab() {
        tv_shoping.setTextColor(resources.getColor(R.color.color_333333))
        tv_shoping.visible(true)
        // When the member tab is hidden, the shopping underline stays hidden too.
        if ("1" == mDisplayMemberLabel) {
            v_shoping_line.visible(true)
        } else {
            v_shoping_line.visible(false)
        }
        tv_member.visible(true)
        tv_member.setTextColor(resources.getColor(R.color.color_FF666666))
        v_member_line.visible(false)
        findDrugLeftAdapter?.notifyDataSetChanged()
        findDrugRightAdapter?.notifyDataSetChanged()
        left_frameLayout.visible(true)
        status_view.visible(true)
        layout_member.visible(false)
        // Each link is null-checked before the comparison, so the !! cannot throw. A null or zero
        // count leaves the cart bar as it is.
        if (mViewModel != null && mViewModel?.selectGoodsCountData != null
            && mViewModel?.selectGoodsCountData?.value != null
            && mViewModel?.selectGoodsCountData?.value!! > 0
        ) {
            layout_shopping_cart?.visibility = View.VISIBLE
        }
    }

    /**
     * Switches to the member tab: shows the loading dialog and hides both the product area and the
     * member layout. The memberCardData observer later shows the member layout and ends the
     * loading, so every caller follows this with requestMemberCard.
     */
    private fun refreshRightTab() {
        showLoading(getString(R.string.loading))
        tv_member.setTextColor(resources.getColor(R.color.color_333333))
        v_member_line.visible(true)
        tv_member.visible(true)
        tv_shoping.setTextColor(resources.getColor(R.color.color_FF666666))
        v_shoping_line.visible(false)
        findDrugMemberAdapter?.notifyDataSetChanged()
        left_frameLayout.visible(false)
        status_view.visible(false)
        layout_member.visible(false)
        // The cart bar belongs to the shopping tab and is hidden here whatever the count.
        layout_shopping_cart?.visibility = View.GONE
    }

    /**
     * Sends the page requests before attaching the observers. LiveData hands a newly active
     * observer its latest value, so data that arrives first still reaches the views.
     */
    override fun dealLogicAfterInitView() {
        loadPageData()

        // 药店信息
        mViewModel?.findDrugDrugHomeData?.observe(this, Observer {
            // A null value, such as the one onDestroy writes, is skipped.
            if (it == null) {
                return@Observer
            }
            drugHomeBean = it
            // Both error views hide the more button, and only fresh home data brings it back.
            btn_more?.visibility = View.VISIBLE
            tv_shopname.text = it.drugstoreName
            tv_home_store.text = it.drugstoreName
            tv_distance.text = it.distance
            tv_address.text = it.address
            tv_time.text = getString(R.string.business_hours) + it.businessHours
            tv_notice.text = getString(R.string.notice_text) + it.noticeContent
            mTel = it.tel
            mDisplayMemberLabel = it.isDisplayMemberLabel
            notice = it.noticeContent
            organSign = it.smartfaceOrganSign
            mStoreLongitude = it.storeLongitude
            mStoreLatitude = it.storeLatitude
            // Only "1" shows the member tab. Any other value, null included, hides it together
            // with the shopping underline.
            if ("1" == it.isDisplayMemberLabel) {
                rl_right_tab.visible(true)
                v_shoping_line.visible(true)
            } else {
                rl_right_tab.visible(false)
                v_shoping_line.visible(false)
            }
            if (it.noticeContent.isNullOrEmpty()) {
                tv_notice.visible(false)
            } else {
                tv_notice.visible(true)
            }
            // The listener is set again on every emission and reads the notice field when tapped.
            tv_notice.setOnClickListener {
                val noticePopup = NoticePopupWindow(this)
                noticePopup.setContent(getString(R.string.notice), notice)
                noticePopup.showAtCenter(tv_notice)
            }
            // The store photo fills the header, and the drawable is used when there is no photo.
            ImageLoader.loadImage(mContext, it.doorheadPhoto, rl_ad_view, R.drawable.icon_drug_store_home_bg)
        })
        dealObservers()
    }

    /**
     * Hides any error view, then sends two requests: the home data with latitude and longitude
     * from LocationSaveManager plus the store id, and the category list with the store id and the
     * current classifyId. It is called at start and by the network error view's retry button.
     */
    private fun loadPageData() {
        hideErrorView()
        val builder = RequestParams.builder()
        builder.addParam("latitude", LocationSaveManager.getInstance().latitude)
            .addParam("longitude", LocationSaveManager.getInstance().longitude)
            .addParam("drugstoreId", drugStoreId)
        mViewModel?.loadDrugHomeData(builder.params)
        val params = RequestParams.builder()
        params.addParam("drugstoreId", drugStoreId)
        // The product status view is handed to the view model through findDrugRightStatusView
        // before the category request, as loadRightData also does.
        mViewModel?.findDrugRightStatusView?.value = status_view
        mViewModel?.loadFindDrugLeftData(params.params, drugStoreId, classifyId)
    }

    private fun dealObservers() {
        // 左侧分类列表
        mViewModel?.findDrugDrugHomeClassifyData?.observe(this, Observer {
            // Categories arrived, so the left list is filled and the selection is picked. A null
            // or empty list falls through to the empty view below.
            if (it != null && !it.isEmpty()) {
                // The list may have been hidden by an earlier empty result, so it is shown again.
                if (View.GONE == left_recyclerView.visibility) {
                    left_recyclerView.visibility = View.VISIBLE
                }
                findDrugLeftAdapter?.setNewData(it)
                if ((findDrugLeftAdapter?.data?.size ?: 0) > 0) {
                    // With a jump requested, the category whose id matches classifyId is selected.
                    // If none matches, firstOrNull gives null and indexOf returns -1, which is
                    // passed on. Example: ids [a, b, c] and classifyId b select position 1.
                    if ((canScrollFlag ?: false) && !TextUtils.isEmpty(classifyId)) {
                        val selected = it.firstOrNull { bean -> classifyId.equals(bean.classifyId) }
                        val position = it.indexOf(selected)
                        findDrugLeftAdapter?.setSelectPos(position)
                    } else {
                        // Without a jump, the first category is selected and classifyId follows
                        // it, so retry and the product match use that category.
                        findDrugLeftAdapter?.setSelectPos(0)
                        classifyId = findDrugLeftAdapter?.data?.get(0)!!.classifyId
                    }
                }
                refreshLeftTab()
                return@Observer
            }
            // Reached for a null or empty category list.
            left_recyclerView.visibility = View.GONE
            status_view.setEmptyViewBackgroundColor(R.color.white)
            status_view.showEmpty()
        })

        // 右侧商品列表
        mViewModel?.findDrugRightData?.observe(this, Observer {
            // Null, as written by onDestroy, is skipped.
            if (it == null) {
                return@Observer
            }
            // The adapter receives the new list before any jump, so the index found below refers
            // to this data.
            findDrugRightAdapter?.setNewData(it.data)
            // The jump runs only with the flag set and a positive drugId, and only when the found
            // product's category equals the selected classifyId.
            if ((canScrollFlag ?: false) && drugId > 0) {
                val goods = it.data.firstOrNull { item -> drugId == item.medicinesId }
                if (goods?.classifyId.equals(classifyId)) {
                    val index = it.data.indexOf(goods)
                    if (index > -1 && findDrugRightAdapter != null) {
                        val size = findDrugRightAdapter?.data?.size
                        if ((size ?: 0) >= 3) {
                            // 目标商品靠近列表底部时先收起头部
                            val distance = (size ?: -1) - index
                            if (distance > 0 && distance <= 2) {
                                appBarLayout.setExpanded(false)
                            }
                        }
                        (right_recyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
                    }
                    // Half a second later, the found product is added once to the cart with this
                    // store id. A null product adds nothing.
                    mHandler.postDelayed({
                        if (goods != null) {
                            if (isAddToCart ?: false) {
                                goods.mDrugStoreId = drugStoreId
                                mViewModel?.addToCart(goods, 1)
                                isAddToCart = false
                            }
                        }
                    }, 500)
                }
            }
            // Every product emission, with or without a jump, brings the screen back to the
            // shopping tab.
            refreshLeftTab()
        })

        // 会员卡详情
        mViewModel?.memberCardData?.observe(this, Observer {
            // Any emission, null included, ends the loading started by refreshRightTab and shows
            // the member layout; content or the empty view follows.
            hideLoading()
            layout_member.visible(true)
            rl_user_info.setBackgroundColor(resources.getColor(R.color.white))
            // Content needs a non-empty listForFront. A null card or an empty list shows the empty
            // view.
            if (it != null && !it.listForFront.isNullOrEmpty()) {
                status_membership_card_detail.showContent()
                // An empty memberNumber shows the not-member view with the join button.
                if (it.memberNumber.isNullOrEmpty()) {
                    ll_is_membership.visible(false)
                    ll_not_membership.visible(true)
                    // throttleFirst keeps one click per second, so a quick double tap sends one
                    // join request.
                    RxView.clicks(btn_add_member)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe {
                            val builder = RequestParams.builder()
                            builder.addParam("drugstoreSign", organSign)
                            // levelId is read from the LiveData at click time, not from the
                            // emission that set the listener.
                            builder.addParam("levelId", mViewModel?.memberCardData!!.value?.levelId)
                            builder.addParam("phone", SharedPrefManager.getInstance().userInfo.phone)
                            mViewModel?.joinMember(builder.jsonBody())
                        }
                } else {
                    ll_is_membership.visible(true)
                    ll_not_membership.visible(false)
                    tv_card_detail_get_more_integral.visible(false)
                    tv_card_detail_integral_rule.visible(false)
                    ImageLoader.loadPortrait(mContext, it.headPortrait, iv_card_detail_portrait, R.drawable.icon_login)
                    if (!TextUtils.isEmpty(it.name)) {
                        tv_card_detail_user_name.text = it.name
                    }
                    if (!TextUtils.isEmpty(it.name)) {
                        tv_card_detail_user_name.text = it.name
                    }
                    if (!TextUtils.isEmpty(it.drugstoreName)) {
                        tv_card_detail_drug_store_name.text = it.drugstoreName
                    }
                    if (!TextUtils.isEmpty(it.memberNumber)) {
                        tv_card_detail_num.text = "NO." + it.memberNumber
                    }
                    if (!TextUtils.isEmpty(it.memberPointExchangeRule)) {
                        tv_card_detail_integral_rule.text = it.memberPointExchangeRule
                    } else {
                        tv_card_detail_integral_rule.visibility = View.GONE
                    }
                    // A missing point count shows "0" rather than leaving the earlier text.
                    if (!TextUtils.isEmpty(it.memberShipPoint)) {
                        tv_card_detail_integral_num.text = it.memberShipPoint
                    } else {
                        tv_card_detail_integral_num.text = "0"
                    }
                    if (!TextUtils.isEmpty(it.levelName)) {
                        tv_card_detail_user_level.text = it.levelName
                    }
                }
                // The adapter and its footer are created with the first card that has content.
                // Later emissions only ask the existing adapter to redraw.
                if (findDrugMemberAdapter == null) {
                    findDrugMemberAdapter = MemberCardRightAdapter(it.listForFront)
                    rv_cart_detail_list.layoutManager = LinearLayoutManager(mContext)
                    rv_cart_detail_list.adapter = findDrugMemberAdapter
                    val footer = LayoutInflater.from(mContext).inflate(R.layout.item_member_card_detail_footer, null)
                    findDrugMemberAdapter?.addFooterView(footer)
                } else {
                    findDrugMemberAdapter?.notifyDataSetChanged()
                }
                return@Observer
            }
            // Reached when the card is null or its listForFront is empty.
            ll_content.visible(false)
            status_membership_card_detail.setEmptyViewBackgroundColor(R.color.white)
            status_membership_card_detail.showEmpty()
        })

        // 成为会员结果
        mViewModel?.joinMemberSuccessData?.observe(this, Observer {
            if (it!!) {
                val memberPopup = MemberPopupWindow(this)
                memberPopup.setContent(
                    R.drawable.dialog_add_member_header,
                    "您已成为【" + mViewModel?.findDrugDrugHomeData?.value?.drugstoreName + "】尊贵会员",
                    getString(R.string.dialog_member_content),
                    object : ValueCallback<Boolean> {
                        // The popup's callback requests the card again, so the member tab shows
                        // the new membership.
                        override fun accept(value: Boolean?) {
                            requestMemberCard()
                        }
                    })
                memberPopup.showAtCenter(btn_add_member)
                // Set back to false after showing, so the popup does not appear again when
                // LiveData re-delivers its last value to this observer.
                mViewModel?.joinMemberSuccessData!!.value = false
            }
        })

        // Passes the current selection list to the product adapter and redraws the rows.
        mViewModel?.selectGoodsListData?.observe(this, Observer {
            findDrugRightAdapter?.setSelectGoodsList(mViewModel?.selectGoodsListData?.value)
            findDrugRightAdapter?.notifyDataSetChanged()
        })

        mViewModel?.selectGoodsCountData?.observe(this, Observer {
            if (it == null) {
                return@Observer
            }
            // A count of zero or less hides the cart bar; null was already skipped above.
            if (it <= 0) {
                layout_shopping_cart?.visibility = View.GONE
            } else {
                layout_shopping_cart?.visibility = View.VISIBLE
                // The badge caps large counts: 120 shows "99+", and 42 shows "42".
                val count = if (it > 99) "99+" else it.toString()
                tv_count.text = count
            }
        })

        mViewModel?.selectGoodsTotalPrice?.observe(this, Observer {
            // A null total, as written by onDestroy, is formatted from the 0.0 fallback.
            tv_totalPrice.text = "¥" + BigDecimalUtils.formatTwoDecimals(it ?: 0.0)
        })

        mViewModel?.netErrorData?.observe(this, Observer {
            // Null counts as false and hides the error view.
            if (it ?: false) {
                showErrorView()
            } else {
                hideErrorView()
            }
        })

        // Any emission ends the loading dialog.
        mViewModel?.loadFinishData?.observe(this, Observer {
            hideLoading()
        })

        // -1 表示药店异常
        mViewModel?.drugStoreStatusData?.observe(this, Observer {
            // Null, as written in onDestroy, is ignored. Any other value than -1 shows the network
            // error view, which has a retry button.
            if (it == null) {
                return@Observer
            }
            if (it != -1) {
                showErrorView()
            } else {
                showDrugErrorView()
            }
        })
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_drug_store_home
    }

    /**
     * Builds the category list with a footer. A tap marks the position, stores its classifyId,
     * ends any requested jump and loads that category's products.
     */
    private fun initLeftRecyclerView() {
        findDrugLeftAdapter = FindDrugLeftAdapter()
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_find_drug_left_adapter_footer, null)
        findDrugLeftAdapter?.addFooterView(view)
        findDrugLeftAdapter?.setOnItemClickListener { adapter, view, position ->
            findDrugLeftAdapter?.setSelectPos(position)
            val classfy = adapter.data[position] as? DrugHomeClassifyBean
            // toString() turns a null bean or id into the text "null".
            classifyId = classfy?.classifyId.toString()
            canScrollFlag = false
            // The store id here comes from the tapped bean, not from drugStoreId.
            loadRightData(classfy?.classifyId.toString(), classfy?.dougStoreId.toString())
        }
        left_recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        left_recyclerView.adapter = findDrugLeftAdapter
        val layoutParams: ViewGroup.LayoutParams = left_recyclerView.layoutParams
        // The left list takes 22.4% of the screen width, and initRightRecyclerView gives the right
        // list 77.6%, together the full width. Example: 1080 px gives 241 and 838 px after
        // truncation.
        layoutParams.width = (DensityUtils.getScreenWidth(this) * 0.224).toInt()
    }


    /**
     * Requests the products of one category, with the "APP" channel. The status view is handed to
     * the view model first.
     */
    private fun loadRightData(classifyId: String, drugStoreId: String) {
        mViewModel?.findDrugRightStatusView?.value = status_view
        val params = RequestParams.builder()
        params.addParam("classifyId", classifyId)
        params.addParam("drugstoreId", drugStoreId)
        params.addParam("channel", "APP")
        mViewModel?.loadFindDrugRightData(params.params)
    }

    /*
    * 请求会员卡列表
    * */
    private fun requestMemberCard() {
        // Sends the store sign from the home data and the logged-in user's phone as a JSON body.
        // The result arrives through memberCardData.
        var params = RequestParams.builder()
        params.addParam("drugstoreSign", organSign)
        val phone = SharedPrefManager.getInstance().userInfo.phone
        params.addParam("phone", phone)
        mViewModel?.loadMemberCardDetail(params.jsonBody())
    }


    /**
     * Builds the product list: a tap opens the product detail, and the add and reduce buttons
     * change the cart through the view model.
     */
    private fun initRightRecyclerView() {
        findDrugRightAdapter = FindDrugRightAdapter()
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_find_drug_right_adapter_footer, null)
        findDrugRightAdapter?.addFooterView(view)

        findDrugRightAdapter?.setOnItemClickListener { adapter, view, position ->
            if (CommonUtils.isFastClick(view)) {
                return@setOnItemClickListener
            }
            GoodsDetailActivity.startActivity(this, drugStoreId, findDrugRightAdapter?.data?.get(position)?.productId)
        }

        // The product jump casts this manager to LinearLayoutManager.
        val manager = TopSnappedLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        manager.setItemPrefetchEnabled(true)
        right_recyclerView.layoutManager = manager
        // Keeps up to 10 off-screen rows that can be reused without rebinding.
        right_recyclerView.setItemViewCacheSize(10)
        // The divider is half a dp tall.
        val decoration = DefaultItemDecoration(this, DensityUtils.dp2px(0.5F))
        decoration.setDividerColor(R.color.bg)
        right_recyclerView.addItemDecoration(decoration)
        right_recyclerView.adapter = findDrugRightAdapter
        val layoutParams: ViewGroup.LayoutParams = right_recyclerView.layoutParams
        layoutParams.width = (DensityUtils.getScreenWidth(this) * 0.776).toInt()


        findDrugRightAdapter?.setAddOrReduceListener(object : FindDrugRightAdapter.AddOrReduceListener {
            @SuppressLint("SetTextI18n")
            override fun onAddListener(position: Int, probableCount: Int, addOrReduceView: AddOrReduceView) {
                // The row's product gets this store id before addToCart. addToCart reports
                // success, and a missing view model counts as failure.
                val goods = findDrugRightAdapter?.data?.get(position)
                goods?.let {
                    goods.mDrugStoreId = drugStoreId
                    val succeed = mViewModel?.addToCart(goods, probableCount) ?: false
                    if (succeed) {
                        // With zero delay, the animation runs after the current callback returns.
                        // It is given the row's add button and the tv_count badge.
                        addOrReduceView.postDelayed({
                            val itemView =
                                right_recyclerView.findViewHolderForAdapterPosition(position)?.itemView
                            val begin = itemView?.findViewById<View>(R.id.iv_goods_add)
                            addOrReduceView.addGoods2CartAnim(
                                this@FindDrugActivity,
                                root_constraintLayout,
                                begin,
                                tv_count
                            )
                        }, 0)
                    } else {   // 添加失败后退还数量
                        // On failure, the shown count drops back by the amount just added.
                        // Example: a count shown as 3 after adding 1 becomes 2.
                        addOrReduceView.setCountShow(addOrReduceView.count - probableCount)
                    }
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onReduceListener(position: Int, count: Int) {
                // The store id is set on the product before it is removed from the cart, as when
                // adding.
                findDrugRightAdapter?.data?.get(position)?.mDrugStoreId = drugStoreId
                mViewModel?.removeFromCart(findDrugRightAdapter?.data?.get(position), count)
            }
        })
    }

    /**
     * Unregisters from RxBus and writes null into the view model's LiveData fields, so observers
     * attached later do not receive this store's last values. The observers here skip or fall back
     * on null.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxBus.get().unRegister(this)
        mViewModel?.findDrugRightData?.value = null
        mViewModel?.findDrugLeftData?.value = null
        mViewModel?.memberCardData?.value = null
        mViewModel?.findDrugDrugHomeData?.value = null
        mViewModel?.findDrugDrugHomeClassifyData?.value = null
        mViewModel?.selectGoodsListData?.value = null
        mViewModel?.selectGoodsCountData?.value = null
        mViewModel?.selectGoodsTotalPrice?.value = null
        mViewModel?.netErrorData?.value = null
        mViewModel?.drugStoreStatusData?.value = null
    }

    override fun onResume() {
        super.onResume()
        // Starts timing page_OnlineMedicinesList, and onPause ends it, so each visible stretch is
        // tracked once.
        ZhugeSDK.getInstance().startTrack("page_OnlineMedicinesList")
    }

    override fun onPause() {
        super.onPause()
        val properties = JSONObject()
        ZhugeSDK.getInstance().endTrack("page_OnlineMedicinesList", properties)
    }

    /**
     * Shows the network error view, whose retry button reloads the whole page, and hides the more
     * button.
     */
    private fun showErrorView() {
        // A ViewStub can be inflated only once, so the result is kept in mErrorView, and later
        // calls only make it visible.
        if (null == mErrorView) {
            val inflate = findViewById<ViewStub>(ViewIds.Id.drug_store_stub_error_layout)
            mErrorView = inflate.inflate()
            mErrorView?.apply {
                val imageView: ImageView = findViewById(R.id.status_view_iv_error)
                imageView.run {
                    setImageResource(R.drawable.icon_status_view_icon_error_green)
                }
                val textView: TextView = findViewById(R.id.status_view_tv_error)
                textView.run {
                    text = getString(R.string.net_error)
                }
                val retry: RoundTextView= findViewById(R.id.bt_afreshLoad)
                retry.run {
                    setTextColor(resources.getColor(R.color.colorPrimaryGreen))
                    setStrokeColor(resources.getColor(R.color.colorPrimaryGreen))
                    setStrokeWidth(1)
                }
                findViewById<View>(R.id.bt_afreshLoad).setOnClickListener {
                    loadPageData()
                }
            }
        }
        mErrorView?.visibility = View.VISIBLE
        btn_more?.visibility = View.GONE
    }

    /**
     * Shows the store error view used for status -1. It has no retry button, and both the more
     * button and the contact entry are hidden.
     */
    private fun showDrugErrorView() {
        if (null == mErrorView) {
            val inflate = findViewById<ViewStub>(ViewIds.Id.drug_store_stub_error_layout)
            mErrorView = inflate.inflate()
            mErrorView?.apply {
                findViewById<ImageView>(R.id.status_view_iv_error).run {
                    setImageResource(R.drawable.ic_input_address)
                }
                findViewById<TextView>(R.id.status_view_tv_error).run {
                    text = getString(R.string.drug_store_error)
                }
                findViewById<RoundTextView>(R.id.bt_afreshLoad).run {
                    visibility = View.GONE
                }
            }
        }
        mErrorView?.visibility = View.VISIBLE
        btn_more?.visibility = View.GONE
        tv_contact?.visibility = View.GONE
    }

    private fun hideErrorView() {
        mErrorView?.visibility = View.GONE
    }


    /**
     * Losing the connection shows the error view. Reconnecting does not hide it; the retry button
     * reloads the page.
     */
    override fun onNetWorkConnection(isConnect: Boolean) {
        super.onNetWorkConnection(isConnect)
        if (!isConnect) {
            showErrorView()
        }
    }

    /**
     * RxBus events with tag 10003 switch to the member tab and reload the card.
     */
    @RxSubscribe(tag = 10003)
    fun receive() {
        refreshRightTab()
        requestMemberCard()
    }

    //微信分享
    private fun shareWeChat() {
        // Applet page path with the store id as a query parameter. drugHomeBean is non-null here
        // because the menu checks it before calling.
        val path = "pages/onlineGoods/drugList/drugList" + "?drugStoreId=" + drugHomeBean?.id
        val drugstoreName = drugHomeBean?.drugstoreName
        // Without a door photo, the default drugstore drawable is shared; otherwise the photo is.
        // The flag argument is the inverse of MyApplication.isDebug().
        if (TextUtils.isEmpty(drugHomeBean?.doorheadPhoto)) {
            ShareHelper.shareDoctorApplet(
                this,
                ShareHelper.SocialMedia.PLATFORM_WECHAT,
                R.drawable.icon_drugstore_default,
                drugstoreName,
                drugstoreName,
                path, !MyApplication.isDebug(), null
            )
        } else {
            ShareHelper.shareApplet(
                this,
                ShareHelper.SocialMedia.PLATFORM_WECHAT,
                drugHomeBean?.doorheadPhoto,
                drugstoreName,
                drugstoreName,
                path, !MyApplication.isDebug(), null
            )
        }
    }


    /**
     * 展示更多浮窗
     */
    private fun showMoreWindow(anchor: View) {
        // The more button toggles: a press while the menu is open only closes it.
        if (null != mPopupWindow && mPopupWindow!!.isShowing) {
            mPopupWindow!!.dismiss()
            return
        }
        var view = layoutInflater.inflate(R.layout.drug_store_popwindow_layout, null)
        // The content view is made focusable so it receives the key events for the back-key
        // listener below.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        var rl_drug_store_share = view.findViewById<RelativeLayout>(R.id.rl_drug_store_share)
        var rl_drug_store_contact = view.findViewById<RelativeLayout>(R.id.rl_drug_store_contact)
        rl_drug_store_share.setOnClickListener {
            mPopupWindow?.dismiss()
            if (drugHomeBean != null) {
                shareWeChat()
            }

        }
        rl_drug_store_contact.setOnClickListener {
            mPopupWindow?.dismiss()
            if (!mTel.isNullOrEmpty()) {
                BottomCallPhoneDialog.show(mContext as BaseCompatActivity, mTel)
            }
        }
        //实例化popupWindow
        mPopupWindow = PopupWindow(
            view,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A background drawable, together with isOutsideTouchable, lets the window be dismissed by
        // touches outside it.
        mPopupWindow?.setBackgroundDrawable(ColorDrawable())
        mPopupWindow?.isFocusable = true
        mPopupWindow?.isOutsideTouchable = true
        // Dismissing by any route restores the full window alpha that is set to 0.5 below.
        mPopupWindow?.setOnDismissListener { setBackgroundAlpha(1f) }
        // Back closes the menu and is consumed, and other keys pass on.
        view.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mPopupWindow != null && mPopupWindow?.isShowing!!) {
                    mPopupWindow?.dismiss()
                }
                true
            } else {
                false
            }

        }
        // Dims the activity window while the menu is open.
        setBackgroundAlpha(0.5f)
        mPopupWindow?.showAsDropDown(anchor)
    }


    /**
     * 设置背景透明度
     * @param alpha
     */
    fun setBackgroundAlpha(alpha: Float) {
        // The alpha applies to the whole activity window, and the attributes are set back on the
        // window for the change to take effect.
        val lp = (mContext as Activity).window.attributes
        lp.alpha = alpha
        (mContext as Activity).window.attributes = lp
    }
}

/*
 * Bottom-aligned cart dialog that mirrors the selection held in the shared FindDrugViewModel
 * instance. init looks up the views and builds the adapter. It wires the close, clear and confirm
 * buttons, then subscribes to three LiveData streams (item count, total price and item list) that
 * drive the badge, the price label and the list. Quantity changes from the adapter go back to the
 * view model stamped with this dialog's store id, so setDrugStoreId must be called before the user
 * edits the cart. Clearing opens a ClearShoppingCartDialog, and its confirmation empties the cart
 * and closes this dialog.
 */
package com.normeno.app.ykq.widget.dialogcart

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.scwang.smartrefresh.layout.util.DensityUtil
import com.normeno.app.ykq.R
import com.normeno.app.ykq.bean.finddrug.GoodsItemBean
import com.normeno.app.ykq.ui.FindDrugViewModel
import com.normeno.app.ykq.ui.activity.finddrug.FindConfirmOrderActivity
import com.normeno.app.ykq.ui.adapter.finddrug.CartGoodsAdapter
import com.normeno.app.ykq.widget.AddOrReduceView
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils
import com.normeno.lib.utils.MessageUtils

import kotlinx.android.synthetic.main.dialog_shopping_cart.*

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 类说明：购物车弹窗ShoppingCart
 */
class ShoppingCartDialog : BaseDialog() {
    private var tvCount: TextView? = null
    private var mLlShoppingCart: LinearLayout? = null
    private var recyclerViewCartView: RecyclerView? = null
    private var mCartGoodsAdapter: CartGoodsAdapter? = null
    private var mViewModel: FindDrugViewModel? = null
    /**
     * Last value received from selectGoodsCountData; it starts at 0, so the clear button reports
     * an empty cart until the first count arrives.
     */
    private var allCount: Int = 0
    /**
     * Attached to each item before it is sent to addToCart or removeFromCart, and passed to
     * clearCart.
     */
    private var drugStoreId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_shopping_cart
    }

    @SuppressLint("SetTextI18n")
    override fun init(view: View?) {
        //底下购物车view
        tvCount = view?.findViewById(R.id.tv_count)
        mLlShoppingCart = view?.findViewById(R.id.ll_shopping_cart)
        //商品列表recycleview
        recyclerViewCartView = view?.findViewById(R.id.rv_cart_goods)

        //关闭弹窗
        view?.findViewById<ImageView>(R.id.icon_shoppingCart)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                closeDialog()
            }
        })

        //数据源
        mViewModel = FindDrugViewModel.getInstance()
        //初始化商品列表适配器
        initAdapter()
        //清空购物车
        view?.findViewById<View>(R.id.ll_cart_goods_clear)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The guard uses the cached count: with 0 items a toast is shown instead of the
                // confirmation dialog.
                if (allCount > 0) {
                    clearCartGoodsDialog(drugStoreId)
                } else {
                    MessageUtils.showMessage("购物车中空空如也")
                }
            }
        })

        // 确认下单
        view?.findViewById<View>(R.id.tv_confirm)?.setOnClickListener {
            startActivity(Intent(context, FindConfirmOrderActivity::class.java))
        }

        /**
         * 订阅观察局部变量数据,选择的商品总个数
         */
        mViewModel?.selectGoodsCountData?.observe(this, Observer<Int?> {
            if (it == null) return@Observer
            allCount = it
            //购物车中总商品个数
            if (it > 0) {
                // The badge is capped at two digits: 7 shows "7", and 150 shows "99+".
                val countStr = if (it > 99) "99+" else it.toString()
                tv_count.setText(countStr)
            } else {
                // A count of 0 means the cart is empty, so the dialog closes itself.
                closeDialog()
            }
        })

        /**
         * 订阅观察局部变量数据,选择的商品总价格
         */
        mViewModel?.selectGoodsTotalPrice?.observe(this, Observer<Double?> {
            //购物车中总购买金额
            view?.findViewById<TextView>(R.id.tv_totalPrice)?.setText("¥" + BigDecimalUtils.formatTwoDecimals(it ?: 0.00))
        })

        /**
         * 订阅观察局部变量数据list,选择的商品列表
         */
        mViewModel?.selectGoodsListData?.observe(this, Observer<CopyOnWriteArrayList<GoodsItemBean>?> {
            if (it == null) return@Observer
            // The list is a CopyOnWriteArrayList, so the loop walks a snapshot and removing
            // zero-count items inside it does not throw.
            for ( i in it) { //增加完数量有可能变成0，这时0，要删除商品
                if (i.count == 0) {
                    it.remove(i)
                }
            }
            // The adapter receives the pruned list, so rows whose quantity dropped to 0 disappear.
            mCartGoodsAdapter?.setNewData(it) //为列表赋值

            //弹窗高度处理
            val headViewHeight = DensityUtil.dp2px(34f)
            val itemViewHeight = DensityUtil.dp2px(52f)
            // The estimated height is a 34dp header plus 52dp per row. For example, 3 rows give
            // 190dp, under the 200dp cap, so the list wraps its content; 4 rows give 242dp, so the
            // height is fixed at 200dp and the list scrolls.
            val currentTotalHeight = headViewHeight + itemViewHeight * (mCartGoodsAdapter?.itemCount ?: 0)
            val maxTotalHeight = DensityUtil.dp2px(200f)

            val params = recyclerViewCartView?.layoutParams
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT in ViewGroup.LayoutParams.
            params?.width = -1
            params?.height = if (currentTotalHeight < maxTotalHeight) -2 else maxTotalHeight
            // Reassigning layoutParams makes the RecyclerView request a new layout with the
            // changed height.
            recyclerViewCartView?.layoutParams = params

        })
    }

    private fun initAdapter() {
        mCartGoodsAdapter = CartGoodsAdapter()
        recyclerViewCartView?.layoutManager = LinearLayoutManager(activity)
        recyclerViewCartView?.adapter = mCartGoodsAdapter
        /**
         * adapter的子item的添加/删减操作监听
         */
        mCartGoodsAdapter?.setAddOrReduceListener(object : CartGoodsAdapter.AddOrReduceListener {
            @SuppressLint("SetTextI18n")
            override fun onReduceListener(position: Int, count: Int) {
                // The item is stamped with the dialog's store id before removeFromCart receives it
                // along with the step count.
                mCartGoodsAdapter?.data?.get(position)?.mDrugStoreId = drugStoreId
                mViewModel?.removeFromCart(mCartGoodsAdapter?.data?.get(position), count)
            }

            @SuppressLint("SetTextI18n")
            override fun onAddListener(position: Int, count: Int, addOrReduceView: AddOrReduceView) {
                val goodsItemBean = mCartGoodsAdapter?.data?.get(position)
                if (goodsItemBean != null) {
                    goodsItemBean.mDrugStoreId = drugStoreId

                    //添加或减少购物车中商品，获取增加或减少的类型
                    val type = mViewModel?.addToCart(goodsItemBean, count) ?: false
                    if (type) {
                        //返回true表示增加，要播放增加动画
                        //动画
                        val rootView = view?.findViewById<ViewGroup>(R.id.root_frameLayout)!!
                        val recyclerView = recyclerViewCartView

                        // findViewByPosition returns null when that row is not currently laid out,
                        // so fromView can be null.
                        val fromView = recyclerView?.layoutManager?.findViewByPosition(position)?.findViewById<View>(R.id.iv_goods_add)

                        val viewTarget = tv_count
                        addOrReduceView.addGoods2CartAnim(context, rootView, fromView, viewTarget)
                    } else {
                        //false表示数量减少
                        var currentCount = addOrReduceView.count
                        currentCount -= count
                        addOrReduceView.setCountShow(currentCount)
                    }
                }
            }
        })
    }

    /**
     * 清空购物车
     */
    private fun clearCartGoodsDialog(drugStoreId: String?) {
        // Once confirmed, clears the cart for the given store id, refreshes the list, then closes
        // the dialog.
        val dialog = ClearShoppingCartDialog()
        // The callback captures the drugStoreId parameter, so clearCart gets the id that was
        // current when the confirmation opened.
        dialog.setShoppingCartDialogListener(object : ClearShoppingCartDialog.ShoppingCartDialogListener {
            override fun clear() {
                mViewModel?.clearCart(drugStoreId)
                // The list is refreshed before this dialog closes.
                mCartGoodsAdapter?.notifyDataSetChanged()
                closeDialog()
            }
        })
        // The confirmation is shown through this fragment's manager under the tag "clearCart".
        dialog.show(fragmentManager, "clearCart")
    }

    /**
     * 设置drug数据
     * @param drugStoreId String
     */
    fun setDrugStoreId(drugStoreId: String?) {
        // The value is read when an item changes or the clear confirmation opens, not at init, so
        // it can be set at any point before those taps.
        this.drugStoreId = drugStoreId
    }

    override fun setGravity(): Int {
        // Anchors the dialog to the bottom of the screen.
        return Gravity.BOTTOM
    }

    override fun setAlpha(): Float {
        return 0.3f
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows a confirmation prompt for emptying the shopping cart: the clear button calls the
 * registered listener's clear() and then dismisses, while the cancel button only dismisses.
 */
package com.normeno.app.ykq.widget.dialogcart

import android.view.View

import com.normeno.app.ykq.R

/**
 * 类说明：清空购物车弹窗
 */
class ClearShoppingCartDialog : BaseDialog() {
    private var mShoppingCartDialogListener: ShoppingCartDialogListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_clear_shopping_cart
    }

    override fun init(view: View?) {
        if (view != null) {
            view.findViewById<View>(R.id.tv_shopping_cart_clear)?.setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View) {
                    // The listener is optional; with none set, tapping clear still dismisses the
                    // dialog but nothing is cleared.
                    mShoppingCartDialogListener?.clear()
                    dismissDialog()
                }
            })
        }

        if (view != null) {
            view.findViewById<View>(R.id.tv_shopping_cart_cancel)?.setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View) {
                    dismissDialog()
                }
            })
        }
    }

    override fun setAlpha(): Float {
        return 0.4f
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 功能描述：各种点击事件的监听
     */
    interface ShoppingCartDialogListener {
        fun clear()
    }

    /**
     * Must be set before the user taps clear; passing null turns the clear action into a plain
     * dismiss.
     */
    fun setShoppingCartDialogListener(shoppingCartDialogListener: ShoppingCartDialogListener?) {
        mShoppingCartDialogListener = shoppingCartDialogListener
    }
}

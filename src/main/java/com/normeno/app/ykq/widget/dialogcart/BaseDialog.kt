/*
 * DialogFragment base class. The subclass supplies the layout id in onCreateView and sets up its
 * views in init(), which runs from onViewCreated. In onStart the window is made transparent and
 * full width, and the subclass's gravity and dim amount are applied.
 */
package com.normeno.app.ykq.widget.dialogcart

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

/**
 * Full-width dialog fragment of the cart: a subclass gives its layout, sets its views up in init,
 * and may place it (gravity) and dim what lies behind it (alpha).
 */
abstract class BaseDialog : DialogFragment() {

    abstract fun getLayoutId(): Int

    abstract fun init(view: View?)

    open fun setGravity(): Int = Gravity.CENTER

    open fun setAlpha(): Float = 0.5f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog already exists at this point, and the no-title feature must be requested
        // before its content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view passed in is never null here, despite the nullable parameter type.
        init(view)
    }

    override fun onStart() {
        super.onStart()
        // Both values are read into locals before apply, because inside the block setGravity
        // resolves to the Window method.
        val gravity = setGravity()
        val dim = setAlpha()
        dialog?.window?.apply {
            // The transparent background lets the layout's own shape show without the window's
            // default frame. The dim amount is from 0 (none) to 1 (opaque); the default here is
            // 0.5.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(gravity)
            setDimAmount(dim)
        }
    }

    /**
     * Dismissing with state loss avoids the IllegalStateException thrown when the host has already
     * saved its state.
     */
    fun dismissDialog() = dismissAllowingStateLoss()

    fun closeDialog() = dismissDialog()
}

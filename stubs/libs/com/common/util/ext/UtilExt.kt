// Stand-in for the private Kotlin helper library's view and adapter extensions, written for this app.
package com.common.util.ext

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun BaseQuickAdapter<*, *>.clearData() {
    data.clear()
    notifyDataSetChanged()
}

// Stand-in for the private Kotlin helper library's view extension, written for this app.
package com.common.ext.view

import android.view.View

fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

package com.normeno.app.ykq.ui.fragment.online

import android.support.v4.app.Fragment
import android.view.View

/**
 * The fragment's root view; support library 28 has no Fragment.requireView().
 */
fun Fragment.requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")

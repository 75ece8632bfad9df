/*
 * Connects WebViewActivity's three fields to their views by id when constructed and clears them in
 * unbind. The one-argument constructor looks the views up in the activity window's decor view.
 * Calling unbind a second time throws, because the first call drops the target reference.
 */
package com.normeno.app.ykq.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.widget.webview.YbmWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field if the id is missing from the layout or
    // has another view type.
    target.wbH5 = Utils.findRequiredViewAsType(source, R.id.wb_h5, "field 'wbH5'", YbmWebView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind is reported as an error instead of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbH5 = null;
    target.mTvError = null;
    target.mLlRoot = null;
  }
}

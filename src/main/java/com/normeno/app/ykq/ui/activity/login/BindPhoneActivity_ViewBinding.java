/*
 * Generated binding that attaches the phone-binding screen's views to its fields and sends the
 * close, send-code and bind taps to its onClick. The views that have listeners are kept here so
 * unbind can detach them; unbind also nulls the target's fields and rejects a second call.
 */
package com.normeno.app.ykq.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.widget.EditTextWithDel;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * The three click sources are kept so their listeners can be removed during unbind.
   */
  private View closeView;

  private View sendCodeView;

  private View bindPhoneView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches the whole window from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is required and typed, so a missing id or a different view class fails at bind
    // time with the field name in the message.
    view = Utils.findRequiredView(source, R.id.iv_close_bind_phone, "field 'ivCloseBindPhone' and method 'onClick'");
    target.ivCloseBindPhone = Utils.castView(view, R.id.iv_close_bind_phone, "field 'ivCloseBindPhone'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The input fields get no click handler; text changes are handled by the activity's own
    // watcher.
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditTextWithDel.class);
    target.tilPhone = Utils.findRequiredViewAsType(source, R.id.til_phone, "field 'tilPhone'", TextInputLayout.class);
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditTextWithDel.class);
    target.tilCode = Utils.findRequiredViewAsType(source, R.id.til_code, "field 'tilCode'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_phone, "field 'tvBindPhone' and method 'onClick'");
    target.tvBindPhone = Utils.castView(view, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Only one unbind is allowed; the target reference acts as the flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCloseBindPhone = null;
    target.etLoginPhone = null;
    target.tilPhone = null;
    target.etLoginCode = null;
    target.tilCode = null;
    target.tvSendCode = null;
    target.tvBindPhone = null;

    // Removing the debouncing listeners drops their hold on the activity through the captured
    // target.
    closeView.setOnClickListener(null);
    closeView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
  }
}

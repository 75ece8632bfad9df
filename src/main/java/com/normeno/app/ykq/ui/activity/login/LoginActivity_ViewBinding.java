/*
 * Connects a LoginActivity's layout to the activity's view fields and sends clicks on seven views
 * to the activity's single onClick(View) method, using Butter Knife's Utils lookups and its
 * DebouncingOnClickListener. The two-argument constructor does every lookup under a given root
 * view. The one-argument form uses the window's decor view, so it must run after the activity's
 * content view is set. unbind() undoes this work once: it nulls the activity's fields, detaches
 * every click listener and drops the retained views, and a second call throws
 * IllegalStateException.
 */
package com.normeno.app.ykq.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.widget.EditTextWithDel;
import com.normeno.lib.widgets.roundview.RoundTextView;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; unbind() sets it to null, which is how a repeated
     * unbind is detected.
     */
    private LoginActivity target;

    /**
     * These views are kept only so that unbind() can remove their click listeners. Three of them
     * (service, privacy policies, legal notice) have no matching field on the activity.
     */
    private View viewCloseLogin;
    private View viewSendCode;
    private View viewLoginButton;
    private View viewService;
    private View viewPrivacyPolicies;
    private View viewLegalNotice;
    private View viewWeChatLogin;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The decor view covers the whole window, so any id in the activity's content can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and the method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_close_login, "field 'ivCloseLogin' and method 'onClick'");
        // castView fails with a descriptive exception if the view found is not an ImageView.
        target.ivCloseLogin = Utils.castView(view, R.id.iv_close_login, "field 'ivCloseLogin'", ImageView.class);
        viewCloseLogin = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has run its posted reset, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All bound views share one handler, and the activity tells them apart by
                // v.getId().
                target.onClick(v);
            }
        });
        // Views that have no click handler are looked up and cast in one call.
        target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditTextWithDel.class);
        target.tilPhone = Utils.findRequiredViewAsType(source, R.id.til_phone, "field 'tilPhone'", TextInputLayout.class);
        target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditTextWithDel.class);
        target.tilCode = Utils.findRequiredViewAsType(source, R.id.til_code, "field 'tilCode'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        viewSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_button, "field 'tvLoginButton' and method 'onClick'");
        target.tvLoginButton = Utils.castView(view, R.id.tv_login_button, "field 'tvLoginButton'", RoundTextView.class);
        viewLoginButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_weChat_login, "field 'ivWeChatLogin' and method 'onClick'");
        target.ivWeChatLogin = Utils.castView(view, R.id.iv_weChat_login, "field 'ivWeChatLogin'", ImageView.class);
        viewWeChatLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The checkbox is bound as a field only; its state is read elsewhere and it gets no
        // listener here.
        target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
        // This view is bound only for its click; no activity field holds it.
        view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
        viewService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policies, "method 'onClick'");
        viewPrivacyPolicies = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_legal_notice, "method 'onClick'");
        viewLegalNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second call finds target already null and throws instead of nulling released fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every activity field set in the constructor, so the activity no longer holds the
        // old views.
        target.ivCloseLogin = null;
        target.etLoginPhone = null;
        target.tilPhone = null;
        target.etLoginCode = null;
        target.tilCode = null;
        target.tvSendCode = null;
        target.tvLoginButton = null;
        target.ivWeChatLogin = null;

        target.cb_agree = null;

        // Listeners are removed before the views are dropped, because each listener captures the
        // activity.
        viewCloseLogin.setOnClickListener(null);
        viewCloseLogin = null;
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewLoginButton.setOnClickListener(null);
        viewLoginButton = null;
        viewWeChatLogin.setOnClickListener(null);
        viewWeChatLogin = null;
        viewService.setOnClickListener(null);
        viewService = null;
        viewPrivacyPolicies.setOnClickListener(null);
        viewPrivacyPolicies = null;
        viewLegalNotice.setOnClickListener(null);
        viewLegalNotice = null;
    }
}

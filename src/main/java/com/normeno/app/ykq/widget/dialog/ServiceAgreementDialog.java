/*
 * Shows a centred agreement dialog whose text comes from a string resource. Three bracketed titles
 * in that text are coloured and made tappable, and each opens its own page in WebViewActivity.
 * Confirm reports true and cancel reports false through the callback, and either one closes the
 * dialog. The static context is assigned at the start of showServiceAgreement and read by
 * createHighlightSpan, so that assignment must happen before any highlight is created.
 */
package com.normeno.app.ykq.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.ui.activity.WebViewActivity;
import com.normeno.lib.widgets.dialog.ValueCallback;
import com.normeno.lib.widgets.roundview.RoundTextView;

import java.util.concurrent.TimeUnit;

public class ServiceAgreementDialog {
    /**
     * These fields hold the buttons of the dialog most recently built by this instance.
     */
    private RoundTextView confirmButton;
    private RoundTextView cancelButton;

    /**
     * Static because createHighlightSpan reads it. Holds the application context; each call to
     * showServiceAgreement overwrites it.
     */
    private static Context context;

    public void showServiceAgreement(Context context, String content, ValueCallback<Boolean> callback) {
        // This must run before the three createHighlightSpan calls below, which read the field.
        ServiceAgreementDialog.context = context.getApplicationContext();
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.AppTheme).create();
        View view = View.inflate(context, R.layout.dialog_serve_confirm, null);

        TextView agreementContentView = view.findViewById(R.id.tv_service_agreement);

        String agreementText = context.getResources().getText(R.string.service_agreement).toString();
        // The resource text must contain each title, because indexOf returns -1 when a title is
        // missing and setSpan rejects a negative start. "《用户服务协议》" is 8 characters long, so a
        // title found at index 5 gets a span from 5 to 13.
        int agreementServiceLength = "《用户服务协议》".length();
        int legalNoticeLength = "《法律声明》".length();
        int privacePolicyLength = "《隐私政策》".length();
        int agreementServiceIndex = agreementText.indexOf("《用户服务协议》");
        int legalNoticeIndex = agreementText.indexOf("《法律声明》");
        int privacePolicyIndex = agreementText.indexOf("《隐私政策》");
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(agreementText);

        // The colour span and the clickable span cover the same range. SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge outside the span.
        stringBuilder.setSpan(createHighlightSpan(), agreementServiceIndex, agreementServiceIndex + agreementServiceLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(createHighlightSpan(), legalNoticeIndex, legalNoticeIndex + legalNoticeLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(createHighlightSpan(), privacePolicyIndex, privacePolicyIndex + privacePolicyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Taps on a ClickableSpan are delivered only while LinkMovementMethod is set on the
        // TextView.
        agreementContentView.setMovementMethod(LinkMovementMethod.getInstance());

        ClickableSpan serviceAgreementSpan = new ServiceAgreementSpan();
        ClickableSpan legalNoticeSpan = new LegalNoticeSpan();
        ClickableSpan privacePolicySpan = new PrivacyPolicySpan();

        // 设置ClickableSpan  监听点击事件, 并且去掉下划线
        stringBuilder.setSpan(serviceAgreementSpan, agreementServiceIndex, agreementServiceIndex + agreementServiceLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(legalNoticeSpan, legalNoticeIndex, legalNoticeIndex + legalNoticeLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(privacePolicySpan, privacePolicyIndex, privacePolicyIndex + privacePolicyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置点击后的颜色为透明色，否则会一直出现高亮
        agreementContentView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        agreementContentView.setText(stringBuilder);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Outside touches do not close this dialog, so the user has to choose confirm or cancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes(params);

        confirmButton = view.findViewById(R.id.tv_service_agreement_confrim);
        cancelButton = view.findViewById(R.id.tv_service_agreement_cancel);


        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // double tap reports only once.
        RxView.clicks(confirmButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            callback.accept(true);
            dialog.dismiss();
        });

        RxView.clicks(cancelButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            callback.accept(false);
            dialog.dismiss();
        });
    }


    /**
     * 创建高亮样式
     */
    private static ForegroundColorSpan createHighlightSpan() {
        // Reads the static context set by showServiceAgreement.
        return new ForegroundColorSpan(context.getResources().getColor(R.color.color_05D9A1));
    }

    /**
     * Each span opens its page using the context of the tapped view. updateDrawState is overridden
     * without calling super, so the ClickableSpan default link colour and underline are not
     * applied, and the colour comes from the separate ForegroundColorSpan.
     */
    private static class PrivacyPolicySpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            // Opens with the context of the tapped view.
            WebViewActivity.start(widget.getContext(), " http://portal.example/html/PrivacyPolicies.html", "隐私政策");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false); // 去掉下划线
        }
    }

    private static class LegalNoticeSpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View view) {
            WebViewActivity.start(view.getContext(), " http://portal.example/html/LegalNotice.html", "法律声明");
        }

        @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false); // 去掉下划线
        }
    }

    private static class ServiceAgreementSpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            WebViewActivity.start(widget.getContext(), " http://portal.example/html/protrol.html", "服务协议");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); // 去掉下划线
        }
    }
}

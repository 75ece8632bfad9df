/*
 * Keeps one static AlertDialog. show() closes any earlier one, builds the new one with only the
 * parts whose text is non-empty and stores it. The three show methods are the same, and dismiss()
 * closes the stored dialog and clears it.
 */
package com.normeno.app.ykq.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * A message dialog with a left (cancel) and a right (confirm) button; an empty text leaves its
 * button out, an empty title the title. One dialog shows at a time.
 */
public class DialogHelper {
    /**
     * Because the field is static, it holds the last dialog, and through it its context, until
     * dismiss() runs or another dialog replaces it.
     */
    private static AlertDialog dialog;

    public static void show(Context context, String title, String content, String leftText, String rightText,
                            DialogCallback callback) {
        // Closing the previous dialog first is what keeps only one on screen.
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(content);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        // The callback is read only when a button is tapped, so it must be non-null whenever a
        // button text is given. Like any alert dialog button, each button also closes the dialog.
        if (!TextUtils.isEmpty(leftText)) builder.setNegativeButton(leftText, (d, which) -> callback.onLeftClick());
        if (!TextUtils.isEmpty(rightText)) builder.setPositiveButton(rightText, (d, which) -> callback.onRightClick());
        // With neither button text, the dialog has no buttons and closes only by back or an
        // outside tap.
        dialog = builder.show();
    }

    public static void showDialog(Context context, String title, String content, String leftText, String rightText,
                                  DialogCallback callback) {
        show(context, title, content, leftText, rightText, callback);
    }

    public static void showTipDialog(Context context, String title, String content, String leftText, String rightText,
                                     DialogCallback callback) {
        show(context, title, content, leftText, rightText, callback);
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        // The field is cleared even when the dialog is no longer showing, for example after a
        // button closed it.
        dialog = null;
    }

    /**
     * Callers implement either pair: the left button calls onLeftClick, which defaults to onCancel;
     * the right one onRightClick, which defaults to onConfirm.
     */
    public interface DialogCallback {
        /**
         * If a caller implements only onConfirm, the right button reaches it through onRightClick,
         * and the left button falls through to the empty onCancel.
         */
        default void onLeftClick() {
            onCancel();
        }

        default void onRightClick() {
            onConfirm();
        }

        default void onConfirm() {
        }

        default void onCancel() {
        }
    }
}

package com.normeno.app.ykq.widget.dialog;

/** Same as BottomCallPhoneDialog. */
public class CallPhoneDialog extends BottomCallPhoneDialog {
}

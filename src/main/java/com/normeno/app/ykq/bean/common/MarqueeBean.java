/*
 * Holds one ticker line: its message, a head_portrait value, and an int text colour. Each field is
 * a plain private value read through its getter. Only message and textColor have setters here.
 */
package com.normeno.app.ykq.bean.common;

/**
 * One line of the group-buy ticker. textColor 0 keeps the layout's colour.
 */
public class MarqueeBean {

    private String message;
    private String head_portrait;
    private int textColor;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}

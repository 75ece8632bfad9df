/*
 * Holds four notification fields, an image string, a jump target string, an integer jump type and
 * a title, with a plain getter and setter for each and no checks or logic between them.
 */
package com.normeno.app.ykq.bean.home;

public class AlertNotifyBean {

    private String notifyImage;
    private String notifyJumpUrl;
    /**
     * Reads 0 until it is set, and this class gives the number no meaning of its own.
     */
    private int notifyJumpUrlType;
    private String notifyTitle;

    public String getNotifyImage() {
        return notifyImage;
    }

    public void setNotifyImage(String notifyImage) {
        this.notifyImage = notifyImage;
    }

    public String getNotifyJumpUrl() {
        return notifyJumpUrl;
    }

    public void setNotifyJumpUrl(String notifyJumpUrl) {
        this.notifyJumpUrl = notifyJumpUrl;
    }

    public int getNotifyJumpUrlType() {
        return notifyJumpUrlType;
    }

    public void setNotifyJumpUrlType(int notifyJumpUrlType) {
        this.notifyJumpUrlType = notifyJumpUrlType;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }
}

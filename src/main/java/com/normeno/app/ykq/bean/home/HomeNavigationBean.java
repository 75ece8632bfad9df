/*
 * Holds one navigation entry's id, type, title and logo address, read-only through getters. The
 * class gives no meaning to navigationType values beyond the two in its comment.
 */
package com.normeno.app.ykq.bean.home;

/**
 * One home navigation entry: a medicine area (navigationType 0) or the group-purchase home (1).
 */
public class HomeNavigationBean {

    private int id;
    private int navigationType;
    private String navigationTitle;
    private String navigationLogoUrl;

    public int getId() {
        return id;
    }

    public int getNavigationType() {
        return navigationType;
    }

    public String getNavigationTitle() {
        return navigationTitle;
    }

    public String getNavigationLogoUrl() {
        return navigationLogoUrl;
    }
}

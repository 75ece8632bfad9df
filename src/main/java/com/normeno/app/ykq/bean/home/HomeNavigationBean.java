package com.normeno.app.ykq.bean.home;

/**
 * One home navigation entry.
 */
public class HomeNavigationBean {

    private String navigationTitle;
    private String navigationLogoUrl;

    public String getNavigationTitle() {
        return navigationTitle;
    }

    public String getNavigationLogoUrl() {
        return navigationLogoUrl;
    }
}

package com.normeno.app.ykq.bean.home;

/**
 * One content type, shown as a tab of the home content list.
 */
public class HomeContentTypeBean {

    private String typeName;

    public String getTypeName() {
        return typeName;
    }
}

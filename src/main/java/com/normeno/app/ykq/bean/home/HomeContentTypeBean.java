/*
 * Pairs a content type's numeric id with the name shown on its tab.
 */
package com.normeno.app.ykq.bean.home;

/**
 * One content type, shown as a tab of the home content list.
 */
public class HomeContentTypeBean {

    private int id;
    private String typeName;

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }
}

/*
 * Wraps a single OwnerApplyGroupDetailBean under data; getData returns null when the reply sent
 * none.
 */
package com.normeno.app.ykq.bean.wantgroup;

/**
 * The user's own want-group application.
 */
public class OwnerApplyGroupBean {

    private OwnerApplyGroupDetailBean data;

    public OwnerApplyGroupDetailBean getData() {
        return data;
    }
}

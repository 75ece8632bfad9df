/*
 * Records one search-history entry as four text fields with plain accessors; it implements
 * Serializable and every field is a String, so an instance can be serialized whole.
 */
package com.normeno.app.ykq.bean.search;

import java.io.Serializable;

public class HistoryMedicinal implements Serializable {

    /**
     * id (string, optional),
     * groupPurchaseUserId (string, optional),
     * searchTitle (string, optional): 搜索标题 如搜索关键字、某分类名或某药店名 ,
     * createDateTime (string, optional): 创建时间 平台环境为System时 不用传
     */

    private String id;
    private String groupPurchaseUserId;
    private String searchTitle;
    /**
     * Stored as text rather than a date type, so ordering entries by time depends on the string
     * format the caller supplies; per the note above it may be omitted.
     */
    private String createDateTime;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupPurchaseUserId() {
        return groupPurchaseUserId;
    }

    public void setGroupPurchaseUserId(String groupPurchaseUserId) {
        this.groupPurchaseUserId = groupPurchaseUserId;
    }

    public String getSearchTitle() {
        return searchTitle;
    }

    public void setSearchTitle(String searchTitle) {
        this.searchTitle = searchTitle;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

}

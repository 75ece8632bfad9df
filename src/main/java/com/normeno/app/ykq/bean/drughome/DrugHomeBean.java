/*
 * Holds store fields as public strings with no accessors. Numbers such as distance, storeLatitude
 * and storeLongitude must be parsed first, and Double.parseDouble throws on null or empty text.
 */
package com.normeno.app.ykq.bean.drughome;

//门店信息
public class DrugHomeBean {
    public String address;
    public String distance;
    public String id;
    public String drugstoreName;
    public String tel;
    public String noticeContent;
    public String storeLatitude;
    public String storeLongitude;
    public String doorheadPhoto;
    public String businessHours;
    public String smartfaceOrganSign;
    public String isDisplayMemberLabel;
}

/*
 * Holds one advert's image, link, display window and display frequency, all read-only through
 * getters. HomeBannerBean extends it, and HomeAlertAdvertBean uses it for couponBanner.
 */
package com.normeno.app.ykq.bean.home;

/**
 * One advert (splash, capsule or navigation area). Times are epoch milliseconds; adDisplayFrequency
 * "1" means once a day.
 */
public class AdBean {

    private String id;
    private String bannerImage;
    private String bannerUrl;
    /**
     * startTime and endTime bound the display window; this class never compares them with the
     * clock.
     */
    private long startTime;
    private long endTime;
    private String adDisplayFrequency;

    public String getId() {
        return id;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getAdDisplayFrequency() {
        return adDisplayFrequency;
    }
}

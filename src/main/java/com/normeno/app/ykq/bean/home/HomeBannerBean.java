package com.normeno.app.ykq.bean.home;

/**
 * One home purchase banner; it has the image and link of an advert.
 */
public class HomeBannerBean extends AdBean {
}

/*
 * Pairs two HomeNavigationBean references in fixed slots, bean1 and bean2, and either one stays
 * null until its setter is called.
 */
package com.normeno.app.ykq.bean.home;

public class HomeNavigationTwoBean {

    private HomeNavigationBean bean1;

    private HomeNavigationBean bean2;

    public HomeNavigationBean getBean1() {
        return bean1;
    }

    public void setBean1(HomeNavigationBean bean1) {
        this.bean1 = bean1;
    }

    public HomeNavigationBean getBean2() {
        return bean2;
    }

    public void setBean2(HomeNavigationBean bean2) {
        this.bean2 = bean2;
    }
}

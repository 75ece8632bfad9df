/*
 * Holds the list behind the followed group-buys screen. Each Data_ has what a row shows, plus the
 * two ids the row actions need.
 */
package com.normeno.app.ykq.bean.personal;

import java.util.List;

/**
 * The group-buys the user follows.
 */
public class FollowGroupBookingRequestBean {

    private List<Data_> list;

    public List<Data_> getList() {
        return list;
    }

    /**
     * One followed group-buy.
     */
    public static class Data_ {

        private String productName;
        private String productSpec;
        private int peopleNumber;
        /**
         * The price is a double, while the other texts of a row are strings.
         */
        private double groupPurchasePric;
        private String imageUrl;
        private int activeStatus;//2 = ended
        /**
         * groupPurchaseId and drugstoreId together identify the activity. Both are sent when
         * unfollowing, and both open the medicine detail screen.
         */
        private int groupPurchaseId;
        private int drugstoreId;

        public String getProductName() {
            return productName;
        }

        public String getProductSpec() {
            return productSpec;
        }

        public int getPeopleNumber() {
            return peopleNumber;
        }

        public double getGroupPurchasePric() {
            return groupPurchasePric;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getActiveStatus() {
            return activeStatus;
        }

        public int getGroupPurchaseId() {
            return groupPurchaseId;
        }

        public int getDrugstoreId() {
            return drugstoreId;
        }
    }
}

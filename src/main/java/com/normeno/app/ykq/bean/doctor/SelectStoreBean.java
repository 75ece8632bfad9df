/*
 * One page of candidate stores for a recommendation. Each store lists the recommended medicines
 * with its own prices and a total. The page wrapper is not Serializable, but ListBean and
 * ProductListBean are, so a single store with its products can be passed in an Intent or Bundle on
 * its own.
 */
package com.normeno.app.ykq.bean.doctor;

import java.io.Serializable;
import java.util.List;

/**
 * One page of stores for a health-order recommendation.
 */
public class SelectStoreBean {

    private List<ListBean> list;
    /**
     * The total page count, 0 unless set; comparing the page just loaded against it tells whether
     * more remain, so after page 3 of 3 nothing is left.
     */
    private int pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    /**
     * A store that can fill the recommendation.
     */
    public static class ListBean implements Serializable {

        /**
         * For a ListBean to serialize, every nested value must be Serializable too, and that
         * includes the List implementation holding productList.
         */
        private int drugstoreId;
        private String drugstoreName;
        private String address;
        private String tel;
        private double longitude;
        private double latitude;
        private String businessHours;
        /**
         * distance and businessHours are display strings as received; nothing here derives the
         * distance from longitude and latitude.
         */
        private String distance;
        /**
         * A string total as received, not recomputed from productList here.
         */
        private String totalAllPrice;
        /**
         * Null when no products were set, since no default list is assigned.
         */
        private List<ProductListBean> productList;

        public int getDrugstoreId() {
            return drugstoreId;
        }

        public String getDrugstoreName() {
            return drugstoreName;
        }

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public String getBusinessHours() {
            return businessHours;
        }

        public String getDistance() {
            return distance;
        }

        public String getTotalAllPrice() {
            return totalAllPrice;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        /**
         * One medicine of the recommendation with this store's prices.
         */
        public static class ProductListBean implements Serializable {

            private String medicinesName;
            private String medicinesCommonName;
            private String medicinesSpecifications;
            /**
             * All prices are strings, so sums or comparisons need parsing first, for example with
             * new BigDecimal("9.90").
             */
            private String medicinesPrice;
            private String medicinesUtil;
            /**
             * Compare with "0".equals(...), since the value is a string and may be null.
             */
            private String medicinesSettingPriceType;//"0" = strike-through shows thirdPrice
            private String medicinesSmartFacePrice;
            private String thirdPrice;

            public String getMedicinesName() {
                return medicinesName;
            }

            public String getMedicinesCommonName() {
                return medicinesCommonName;
            }

            public String getMedicinesSpecifications() {
                return medicinesSpecifications;
            }

            public String getMedicinesPrice() {
                return medicinesPrice;
            }

            public String getMedicinesUtil() {
                return medicinesUtil;
            }

            public String getMedicinesSettingPriceType() {
                return medicinesSettingPriceType;
            }

            public String getMedicinesSmartFacePrice() {
                return medicinesSmartFacePrice;
            }

            public String getThirdPrice() {
                return thirdPrice;
            }
        }
    }
}

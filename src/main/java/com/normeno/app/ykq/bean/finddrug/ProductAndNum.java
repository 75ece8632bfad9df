/*
 * Fixed at construction and with no getters, so its private fields are reachable only by
 * reflection, as serializers use. The constructor takes num before productId: new ProductAndNum(2,
 * 105) means two of product 105.
 */
package com.normeno.app.ykq.bean.finddrug;

import java.io.Serializable;

/**
 * One product of a basket and how many of it, sent with order and coupon requests.
 */
public class ProductAndNum implements Serializable {

    private int num;
    private int productId;

    public ProductAndNum(int num, int productId) {
        this.num = num;
        this.productId = productId;
    }
}

/*
 * Nests the products two levels deep: getList() returns a ListBean, whose own getList() returns
 * the items. canApply is a primitive, so a missing value reads as false.
 */
package com.normeno.app.ykq.bean.wantgroup;

import java.util.List;

/**
 * The products of a want-group area and whether the user may still apply.
 */
public class WantGroupProductListBean {

    private ListBean list;
    private boolean canApply;

    public ListBean getList() {
        return list;
    }

    public boolean isCanApply() {
        return canApply;
    }

    /**
     * One page of products.
     */
    public static class ListBean {

        private List<WantGroupProductItemBean> list;

        public List<WantGroupProductItemBean> getList() {
            return list;
        }
    }
}

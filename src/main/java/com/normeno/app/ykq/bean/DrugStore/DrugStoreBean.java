package com.normeno.app.ykq.bean.DrugStore;

import com.normeno.app.ykq.bean.common.DrugStoreInfoBean;

/**
 * A nearby drugstore; the same data as DrugStoreInfoBean.
 */
public class DrugStoreBean extends DrugStoreInfoBean {
}

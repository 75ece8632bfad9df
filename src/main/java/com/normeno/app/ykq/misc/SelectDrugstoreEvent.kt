package com.normeno.app.ykq.misc

import com.normeno.app.ykq.bean.common.DrugStoreInfoBean

/**
 * 选定某家药店事件
 */
class SelectDrugstoreEvent(
    val drugstore: DrugStoreInfoBean
)

/*
 * Pairs a store with one page of its group-buys. Both parts are nullable, and total defaults to 0
 * when the reply omits it.
 */
package com.normeno.app.ykq.bean.online

import com.normeno.app.ykq.bean.common.DrugStoreInfoBean
import com.normeno.app.ykq.bean.common.ItemDrugBean

/**
 * The online group-buy front page of a store: the store and one page of group-buys.
 */
class OnLineBean {
    var drugStore: DrugStoreInfoBean? = null
    var groupPurchasesList: GroupPurchasesList? = null

    class GroupPurchasesList {
        var total: Int = 0
        var list: List<ItemDrugBean>? = null
    }
}

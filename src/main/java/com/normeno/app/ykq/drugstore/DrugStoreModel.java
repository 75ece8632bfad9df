/*
 * Empty model that only meets BaseContract.BaseModel. It makes no requests, and newInstance
 * returns a new object each time.
 */
package com.normeno.app.ykq.drugstore;

import com.normeno.app.ykq.contract.drugstore.BaseContract;
import com.normeno.lib.base.BaseMvpModel;

public class DrugStoreModel extends BaseMvpModel implements BaseContract.BaseModel {

    public static DrugStoreModel newInstance() {
        return new DrugStoreModel();
    }
}

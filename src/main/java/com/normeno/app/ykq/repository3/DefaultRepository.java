/*
 * Model with no requests of its own, made through create() for screens on EmptyContract.
 */
package com.normeno.app.ykq.repository3;

import com.normeno.app.ykq.contract.EmptyContract;
import com.normeno.lib.base.BaseModel;

public class DefaultRepository extends BaseModel implements EmptyContract.Model {
    public static DefaultRepository create() {
        return new DefaultRepository();
    }
}

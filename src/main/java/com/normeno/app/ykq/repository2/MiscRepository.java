/*
 * Satisfies the empty model contract with no requests of its own; getInstance returns a new
 * instance each time.
 */
package com.normeno.app.ykq.repository2;

import com.normeno.app.ykq.contract.doctor.EmptyContract;
import com.normeno.lib.base.BaseModel;

public class MiscRepository extends BaseModel implements EmptyContract.EmptyModel {

    public static MiscRepository getInstance() {
        return new MiscRepository();
    }

}

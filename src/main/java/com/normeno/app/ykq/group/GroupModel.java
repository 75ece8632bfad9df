/*
 * Empty model for BaseGroupContract.Model. It issues no requests and holds no state, and
 * newInstance returns a new object on each call.
 */
package com.normeno.app.ykq.group;

import com.normeno.app.ykq.contract.group.BaseGroupContract;
import com.normeno.lib.base.BaseMvpModel;

public class GroupModel extends BaseMvpModel implements BaseGroupContract.Model {
    public static GroupModel newInstance() {
        return new GroupModel();
    }

}

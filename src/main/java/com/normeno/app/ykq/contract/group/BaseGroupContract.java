package com.normeno.app.ykq.contract.group;

import com.normeno.lib.base.BaseModel;
import com.normeno.lib.base.BaseView;

/**
 * Empty Model and View2 pair that adds nothing beyond BaseModel and BaseView.
 */
public interface BaseGroupContract {

    interface Model extends BaseModel {

    }

    interface View2 extends BaseView {

    }
}

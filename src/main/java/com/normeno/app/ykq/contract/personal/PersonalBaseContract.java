package com.normeno.app.ykq.contract.personal;

import com.normeno.lib.base.BaseModel;
import com.normeno.lib.base.BaseView;

/**
 * Empty Model and View2 pair that adds nothing beyond BaseModel and BaseView.
 */
public interface PersonalBaseContract {

    interface Model extends BaseModel {

    }

    interface View2 extends BaseView {

    }
}

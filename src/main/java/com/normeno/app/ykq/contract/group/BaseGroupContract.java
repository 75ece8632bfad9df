package com.normeno.app.ykq.contract.group;

import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.BaseView;

/**
 * Empty Model and View pair that adds nothing beyond IBaseModel and BaseView.
 */
public interface BaseGroupContract {

    interface Model extends IBaseModel {

    }

    interface View extends BaseView {

    }
}

/*
 * Declares view and model interfaces that add no members to IBaseView and IBaseModel.
 */
package com.normeno.app.ykq.contract.drugstore;

import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;

public interface BaseContract {

    interface BaseView extends IBaseView {

    }

    interface BaseModel extends IBaseModel {

    }
}

/*
 * Declares view and model interfaces that add no members to IBaseView and IBaseModel.
 */
package com.normeno.app.ykq.contract.doctor;

import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;

public interface EmptyContract {

    interface EmptyView extends IBaseView {

    }

    interface EmptyModel extends IBaseModel {

    }
}

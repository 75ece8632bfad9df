/*
 * Pairs a view and a model interface that add no members beyond the base IBaseView and IBaseModel.
 */
package com.normeno.app.ykq.contract;

import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;

/**
 * Desc : 空页面
 */
public interface EmptyContract {
    interface View extends IBaseView {
    }

    interface Model extends IBaseModel {
    }
}

/*
 * Presenter with no requests of its own; it only supplies a DefaultRepository model through
 * initModel, typed as the empty contract's model.
 */
package com.normeno.app.ykq.presenter.wantgroup;

import com.normeno.app.ykq.contract.EmptyContract;
import com.normeno.app.ykq.repository3.DefaultRepository;
import com.normeno.lib.base.BasePresenter;

public class GroupBuyPresenter extends BasePresenter{

    public static GroupBuyPresenter newInstance(){
        return new GroupBuyPresenter();
    }

    @Override
    protected Object initModel() {
        return createModel();
    }

    protected EmptyContract.Model createModel() {
        return DefaultRepository.create();
    }
}

/*
 * A presenter with no request methods, built on the raw BasePresenter type; its model comes from
 * MiscRepository.getInstance.
 */
package com.normeno.app.ykq.presenter.business;

import com.normeno.app.ykq.repository2.MiscRepository;
import com.normeno.lib.base.BasePresenter;

public class EmptyPresenter extends BasePresenter {

    public static EmptyPresenter newInstance() {
        return new EmptyPresenter();
    }

    @Override
    protected MiscRepository buildModel() {
        return MiscRepository.getInstance();
    }
}

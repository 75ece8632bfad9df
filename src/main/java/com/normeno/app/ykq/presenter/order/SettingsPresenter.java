/*
 * Wires a settings screen to PersonalSettingsRepository as its model. It defines no request
 * methods, only the factory and model creation that the base presenter uses.
 */
package com.normeno.app.ykq.presenter.order;

import com.normeno.app.ykq.personal.PersonalSettingsRepository;
import com.normeno.lib.base.FragmentPresenter;

public class SettingsPresenter extends FragmentPresenter {

    @Override
    protected Object initModel() {
        return createModel();
    }

    public static SettingsPresenter create() {
        return new SettingsPresenter();
    }

    /**
     * Returns a fresh repository on each call, and initModel uses it as the model.
     */
    protected PersonalSettingsRepository createModel() {

        return PersonalSettingsRepository.newInstance();
    }
}

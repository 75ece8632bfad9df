/*
 * Supplies a DrugStoreModel from newInstance() as its model and defines no requests of its own. A
 * subclass can override getModel to change the model.
 */
package com.normeno.app.ykq.presenter.drugstore;

import com.normeno.app.ykq.drugstore.DrugStoreModel;
import com.normeno.lib.base.BasePresenter;

public class StoreInfoPresenter extends BasePresenter {

    @Override
    protected Object initModel() {
        return getModel();
    }

    public static StoreInfoPresenter create(){
        return new StoreInfoPresenter();
    }

    protected DrugStoreModel getModel() {
        return DrugStoreModel.newInstance();
    }
}

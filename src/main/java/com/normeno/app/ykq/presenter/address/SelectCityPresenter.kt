/*
 * Loads the city list from the model and passes it to the view's getCitySuccess; on failure only
 * the error text is shown as a message.
 */
package com.normeno.app.ykq.presenter.address

import com.rx.ext.observable.addTo
import com.rx.ext.observable.ioMain
import com.rx.ext.observable.subscribeWith
import com.normeno.app.ykq.contract.address.SelectCityContract
import com.normeno.app.ykq.location.SelectCityModel
import com.normeno.lib.utils.MessageUtils
import com.normeno.lib.base.BasePresenter

class SelectCityPresenter :
    BasePresenter<SelectCityContract.ISelectCityModel, SelectCityContract.ISelectCitylView>() {

    companion object {
        fun newInstance() =
            SelectCityPresenter()
    }

    override fun getModel() = SelectCityModel.newInstance()

    fun getCity() {
        // Unlike the address search, earlier city requests are not disposed here; each call's
        // subscription is just added to mRxManager.
        mModel.getCity()
            .ioMain()
            .subscribeWith(
                {
                    mIView.getCitySuccess(it)
                },
                { _: Throwable?, s: String? -> MessageUtils.show(s) },
                mIView
            )
            .addTo(mRxManager)
    }
}

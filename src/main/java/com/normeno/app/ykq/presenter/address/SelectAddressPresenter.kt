/*
 * Fetches pages of address results for a city and keyword and hands them to the view. getAddress
 * starts at page 1, and loadMore requests the page after the last successful one with that
 * request's city and keys. Each fetch disposes the one before, so one request runs at a time.
 */
package com.normeno.app.ykq.presenter.address

import com.rx.ext.observable.addTo
import com.rx.ext.observable.ioMain
import com.rx.ext.observable.subscribeWith
import com.normeno.app.ykq.a.AppConstants
import com.normeno.app.ykq.contract.address.SelectAddressContract
import com.normeno.app.ykq.location.SelectAddressModel
import com.normeno.lib.utils.MessageUtils
import com.normeno.lib.base.BasePresenter
import io.reactivex.disposables.Disposable

class SelectAddressPresenter :
    BasePresenter<SelectAddressContract.ISelectAddressModel, SelectAddressContract.ISelectAddresslView>() {

    companion object {
        const val pageSize = AppConstants.PAGE_SIZE

        fun newInstance() =
            SelectAddressPresenter()
    }

    var mDisposable: Disposable? = null

    var mCurrentCityName: String? = null
    var mCurrentKeys: String? = null
    var mCurrentPageNum = 1

    override fun getModel() = SelectAddressModel.newInstance()

    fun getAddress(mCityName: String, key: String) {
        fetchAddress(mCityName, key, 1)
    }

    fun loadMore() {
        fetchAddress(mCurrentCityName ?: "", mCurrentKeys ?: "", mCurrentPageNum + 1)
    }

    private fun fetchAddress(cityName: String, keys: String, pageNum: Int) {
        // Dropping the old request keeps a slow earlier page from reaching the view after a newer
        // one.
        mDisposable?.dispose()
        mDisposable = mModel.getAddressListByKeys(cityName, keys, pageNum, pageSize)
            .ioMain()
            .subscribeWith(
                {
                    // State is saved only on success, so a failed loadMore asks for the same page
                    // again next time.
                    mCurrentPageNum = pageNum
                    mCurrentCityName = cityName
                    mCurrentKeys = keys
                    mIView.onGetAddress(it.count, it.data, pageNum)
                },
                { _: Throwable?, s: String? -> MessageUtils.show(s) },
                mIView
            )
            .addTo(mRxManager)
    }
}

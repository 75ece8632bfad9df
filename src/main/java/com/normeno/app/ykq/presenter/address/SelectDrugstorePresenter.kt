/*
 * Runs a drugstore picker: it loads pages of drugstores from the model, switches the chosen
 * drugstore and looks up the city for a coordinate pair, reporting each result or failure to the
 * view. A new list request disposes the pending one, and a new city lookup does the same for its
 * own request. After each successful list response, the query that produced it is stored, so
 * loadmore can ask for the next page with the same parameters.
 */
package com.normeno.app.ykq.presenter.address

import android.text.TextUtils
import com.rx.ext.addToRxManager
import com.rx.ext.applySchedulers
import com.rx.ext.applySchedulersToBoolean
import com.rx.ext.subscribe
import com.normeno.app.ykq.a.AppConstants
import com.normeno.app.ykq.bean.common.DrugStoreInfoBean
import com.normeno.app.ykq.contract.address.SelectDrugstoreContract
import com.normeno.app.ykq.location.SelectDrugstoreModel
import com.normeno.app.ykq.network.RequestParams
import com.normeno.lib.base.BasePresenter
import io.reactivex.disposables.Disposable

class SelectDrugstorePresenter : BasePresenter<SelectDrugstoreContract.IDrugstoreModel, SelectDrugstoreContract.IDrugstoreView>() {
    /**
     * Set when a request starts, before any reply, while the fields below change only when a list
     * request succeeds.
     */
    var source: String? = ""

    var mLat: Double = .0
    var mLng: Double = .0
    /**
     * Last page that loaded, with 0 meaning none yet: after page 2 arrives, loadmore asks for page
     * 3.
     */
    var mPageNo: Int = 0
    var mCityCode: String? = null

    companion object {
        const val pageSize = AppConstants.PAGE_SIZE

        fun newInstance(): SelectDrugstorePresenter = SelectDrugstorePresenter()
    }

    override fun getModel(): SelectDrugstoreModel = SelectDrugstoreModel.newInstance()

    var mDisposable: Disposable? = null
    /**
     * Reuses the last successful query, so if nothing has loaded yet it asks for page 1 at 0.0,
     * 0.0 with no city code.
     */
    fun loadmore() {
        getDrugstore(mLat, mLng, mCityCode, mPageNo + 1, source)
    }

    fun getDrugstore(lat: Double, lng: Double, cityCode: String?, pageNo: Int, source: String?) {
        this.source = source
        // Disposing the pending request keeps an older, slower page from arriving after a newer
        // one and overwriting the stored query.
        mDisposable?.dispose()
        // Only the exact source "findDrugActivity" uses the online-drugstore query; null, empty or
        // any other value takes the regular one.
        if (!TextUtils.isEmpty(source) && "findDrugActivity" == source) {//活动
            mDisposable = mModel.getOnlineDrugstore(lat, lng, cityCode, pageNo, pageSize)
                    .applySchedulers()
                    .subscribe({
                        // The query is stored only on success, so a failed page leaves loadmore
                        // retrying from the last good page.
                        mLat = lat
                        mLng = lng
                        mPageNo = pageNo
                        mCityCode = cityCode
                        mIView.onGetDrugStore(it.list, it.pageNum, it.total)
                    }, { _, _ ->
                        mIView.onGetDrugStoreFail()
                    }, mIView).addToRxManager(mRxManager)
        } else {
            mDisposable = mModel.getDrugstore(lat, lng, cityCode, pageNo, pageSize)
                    .applySchedulers()
                    .subscribe({
                        mLat = lat
                        mLng = lng
                        mPageNo = pageNo
                        mCityCode = cityCode
                        mIView.onGetDrugStore(it.list, it.pageNum, it.total)
                    }, { _, _ ->
                        mIView.onGetDrugStoreFail()
                    }, mIView).addToRxManager(mRxManager)
        }

    }

    fun changeDrugstore(item: DrugStoreInfoBean) {
        if (mIView == null || mModel == null) return
        // Asks for a single result (page 1, size 1) at the chosen store's coordinates, naming the
        // store by its drugstore_id.
        val params = RequestParams.newBuilder()
                .add("lat", item.latitude)
                .add("lng", item.longitude)
                .add("pageNo", 1)
                .add("pageSize", 1)
                .add("areaId", 0)
                .add("drugStoreId", item.drugstore_id)
                .add("tab", "0")
                .build()
        mModel.changeDrugstore(params)
                .applySchedulersToBoolean()
                .subscribe({
                    mIView.changeDrugSuccess(item)
                }, mIView)
                .addToRxManager(mRxManager)
                .addToRxManager(mRxManager)
    }

    var mCityDisposable: Disposable? = null
    fun getCityInfo(latitude: Double, longitude: Double) {
        if (mIView == null || mModel == null) return
        mCityDisposable?.dispose()
        val params = RequestParams.newBuilder()
                .add("latitude", latitude)
                .add("longitude", longitude)
                .build()
        mCityDisposable = mModel.getCity(params)
                .applySchedulers()
                .subscribe({
                    // The coordinates go back with the result so the view can tell which point
                    // this city belongs to.
                    mIView.onGetCity(it, latitude, longitude)
                }, { _, _ ->
                    mIView.onGetCityFail()
                }, mIView)
                .addToRxManager(mRxManager)
                .addToRxManager(mRxManager)
    }
}

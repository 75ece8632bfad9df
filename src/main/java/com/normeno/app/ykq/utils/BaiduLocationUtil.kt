/*
 * Wraps a Baidu LocationClient: start() builds a fresh client with the given or default option,
 * and the listener sends GPS or network fixes to MListener.onGetLocation and any other result type
 * to onGetLocationFail. In single mode the first callback stops the client, so one start() yields
 * one result. Otherwise results keep arriving until stop() is called.
 */
package com.normeno.app.ykq.utils

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.normeno.app.ykq.MyApplication

class BaiduLocationUtil(
    var mSingle: Boolean,
    var mLocationClientOption: LocationClientOption?,
    var mListener: MListener
) {
    private var mLocationClient: LocationClient? = null

    /**
     * The one-argument form uses single mode with the default option.
     */
    constructor(mListener: MListener) : this(true, mListener) {
    }

    constructor(mSingle: Boolean, mListener: MListener) : this(mSingle, null, mListener)

    private val mLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(bdLocation: BDLocation) {
            // Stopping before dispatch means a listener that calls start() from its callback keeps
            // the new client running.
            if (mSingle) stop()
            val locType = bdLocation.locType
            if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation)
                mListener.onGetLocation(bdLocation)
            else
                mListener.onGetLocationFail()
        }
    }

    fun start() {
        // Discarding any earlier client first stops repeated start() calls from leaving two
        // clients reporting to the same listener.
        stop()
        if (mLocationClientOption == null) {
            // The default is stored in the field, so later starts reuse the same option object.
            mLocationClientOption = getDefaultOption()
        }
        mLocationClient = LocationClient(MyApplication.getContext())
        mLocationClient?.registerLocationListener(mLocationListener)
        mLocationClient?.setLocOption(mLocationClientOption)
        mLocationClient?.start()
    }

    fun startLocation() = start()

    fun stop() {
        if (mLocationClient != null) {
            mLocationClient?.unRegisterLocationListener(mLocationListener)
            mLocationClient?.stop()
            mLocationClient = null
        }
    }

    private fun getDefaultOption(): LocationClientOption {
        val option = LocationClientOption()
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy//可选，设置定位模式

        option.coorType = "GCJ02"//可选，设置返回经纬度坐标类型

        // Without single mode, the client keeps reporting at this interval until stop().
        option.setScanSpan(1000)//可选，设置发起定位请求的间隔，int类型，单位ms

        option.isOpenGps = true//可选，设置是否使用gps

        option.setLocationNotify(true)//可选，设置是否当gps有效时按照1S1次频率输出GPS结果

        option.setIgnoreKillProcess(false)//可选

        option.SetIgnoreCacheException(false)//可选

        option.setWifiCacheTimeOut(5 * 60 * 1000)//可选，单位ms

        option.setEnableSimulateGps(false)//可选，设置是否需要过滤GPS仿真结果

        option.addrType = "all"//可以通过Address获取当前位置的地址信息
        return option
    }

    interface MListener {
        fun onGetLocation(bdLocation: BDLocation)
        fun onGetLocationFail()
    }
}

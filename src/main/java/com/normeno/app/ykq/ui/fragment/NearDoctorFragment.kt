/*
 * Shows doctor departments near the saved location as tabs over a ViewPager, one page per
 * department plus a leading 全部 page. initUI wires the page adapter and tab strip to the shared
 * nearDoctorList, then fetchData requests departments by latitude and longitude. On success the
 * list is rebuilt, the adapter and tabs are notified, and the tab whose department id equals num
 * is selected. A tap on the search frame opens SearchDoctorActivity, and the status view's retry
 * runs fetchData again after an error.
 */
package com.normeno.app.ykq.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.normeno.app.ykq.R
import com.normeno.app.ykq.api.YkqApiService
import com.normeno.app.ykq.bean.NearDoctorTypeBean
import com.normeno.app.ykq.network.RequestParams
import com.normeno.app.ykq.network.RetrofitClient
import com.normeno.app.ykq.network.observer.ApiObserver
import com.normeno.app.ykq.ui.activity.search.SearchDoctorActivity
import com.normeno.app.ykq.ui.adapter.NearDoctorPageAdapter
import com.normeno.app.ykq.utils.LocationSaveManager
import com.normeno.lib.base.fragment.BaseCompatFragment
import com.normeno.lib.rx.RxSchedulers
import kotlinx.android.synthetic.main.fragment_near_doctor.*

/**
 * desc   : 附近医生 科室分类 fragment
 */
@SuppressLint("ValidFragment")
class NearDoctorFragment(officeId: Int) : BaseCompatFragment() {

    private var pageAdapter: NearDoctorPageAdapter? = null
    // Shared by reference with the page adapter; it is changed in place and followed by notify
    // calls rather than replaced.
    private val nearDoctorList = mutableListOf<NearDoctorTypeBean>()
    // 加载完成后默认选中的科室 id
    var num = officeId


    override fun getLayoutId(): Int = R.layout.fragment_near_doctor

    override fun initUI(view: View?, savedInstanceState: Bundle?) {

        pageAdapter = NearDoctorPageAdapter(fragmentManager, nearDoctorList)
        viewpager.adapter = pageAdapter
        tabs_classify.setViewPager(viewpager)

        //fetch data
        fetchData()
        //search
        frame_search.setOnClickListener {
            val intent = Intent()
            intent.setClass(mContext, SearchDoctorActivity::class.java)
            startActivity(intent)
        }

        //set refresh listener
        status_view?.setOnRetryListener(View.OnClickListener { fetchData() })
    }

    private fun fetchData() {
        status_view?.showLoading()

        var params = RequestParams.newBuilder()
                .addParam("lat", LocationSaveManager.getInstance().getLat())
                .addParam("lng", LocationSaveManager.getInstance().getLng())
                .getParams()


        RetrofitClient.createService(YkqApiService::class.java).getDoctorDeptList(params).compose(RxSchedulers.applySchedulers())
                .subscribe(object : ApiObserver<List<NearDoctorTypeBean>>() {
                    override fun onSuccess(t: List<NearDoctorTypeBean>?) {
                        // Cleared before the null check, so an empty or null response leaves the
                        // backing list empty.
                        nearDoctorList.clear()
                        if (t == null || t.isEmpty()) {
                            status_view?.showContent()
                            return
                        }
                        status_view?.showContent()
                        // With N departments there are N+1 pages, so a limit of N keeps every page
                        // alive once it has been created.
                        viewpager?.setOffscreenPageLimit(t.size)
                        nearDoctorList.addAll(t)
                        // The 全部 entry with id 0 is inserted after the departments are added,
                        // shifting every department one index to the right.
                        nearDoctorList.add(0, NearDoctorTypeBean("全部", 0))
                        pageAdapter?.notifyDataSetChanged()
                        tabs_classify?.notifyDataSetChanged()

                        // Positions in t are offset by one for the 全部 tab: if num is 5 and t[2]
                        // has id 5, tab 3 is selected.
                        for (deptBean in t) {
                            if (deptBean.id == num) {
                                tabs_classify.setCurrentTab(t.indexOf(deptBean) + 1, true)
                            }
                        }
                    }

                    // Errors show the error view; the retry listener set in initUI calls fetchData
                    // again.
                    override fun onFailure(e: Throwable?, message: String?) {
                        status_view?.showError()

                    }
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

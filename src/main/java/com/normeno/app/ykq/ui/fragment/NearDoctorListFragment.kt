/*
 * Shows a paged, pull-to-refresh list of nearby doctors for one office type, fetched from the API
 * using the saved location. initUI reads the type argument, requests the first page, then sets up
 * the adapter, divider, click handlers and refresh and load-more listeners. fetchData builds the
 * request, and its observer either replaces or extends mDataList before handing it to the adapter.
 * The load-more listener and the observer share localPageNum and isLastPage: the counter is
 * advanced before a request and stepped back when a load-more request fails.
 */
package com.normeno.app.ykq.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.normeno.app.ykq.R
import com.normeno.app.ykq.a.AppConstants
import com.normeno.app.ykq.api.YkqApiService
import com.normeno.app.ykq.bean.doctor.NearDoctorBean
import com.normeno.app.ykq.bean.doctor.NearDoctorListBean
import com.normeno.app.ykq.network.RetrofitClient
import com.normeno.app.ykq.network.RequestParams
import com.normeno.app.ykq.network.observer.ApiObserver
import com.normeno.app.ykq.ui.activity.doctor.DoctorDetailsActivity
import com.normeno.app.ykq.ui.activity.login.LoginActivity
import com.normeno.app.ykq.ui.adapter.NearDoctorListAdapter
import com.normeno.app.ykq.utils.SharedPrefManager
import com.normeno.app.ykq.utils.CommonUtils
import com.normeno.app.ykq.utils.LocationSaveManager
import com.normeno.lib.utils.ScreenUtils
import com.normeno.lib.base.fragment.BaseCompatFragment
import com.normeno.lib.rx.RxSchedulers
import com.normeno.lib.widgets.DefaultItemDecoration
import kotlinx.android.synthetic.main.fragment_neardoctorlist.*

@SuppressLint("ValidFragment")
class NearDoctorListFragment : BaseCompatFragment() {


    companion object {
        /**
         * Stores typeId under the key "typeId", which initUI reads back with "0" as the fallback.
         */
        fun newInstance(typeId: String):NearDoctorListFragment{
            val arg = Bundle()
            arg.putString("typeId",typeId)
            val f = NearDoctorListFragment()
            f.arguments = arg
            return f
        }
    }

    private var nearDoctorListAdapter: NearDoctorListAdapter? = null
    // Set from every successful non-null response and checked by the load-more listener before it
    // asks for another page.
    private var isLastPage = false
    private var mDataList: MutableList<NearDoctorBean> = mutableListOf();
    // Page number of the latest load-more request; refresh resets it to 1.
    private var localPageNum: Int = 1;
    private var typeId: String = "0"

    override fun getLayoutId(): Int {
        return R.layout.fragment_neardoctorlist
    }

    override fun initUI(view: View?, savedInstanceState: Bundle?) {
        if (arguments != null) {
            typeId = arguments!!.getString("typeId", "0")
        }

        fetchData(1,true)

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        nearDoctorListAdapter = NearDoctorListAdapter();
        recyclerView.adapter = nearDoctorListAdapter;

        val divider = DefaultItemDecoration(context, ScreenUtils.dp2px(10f))
        divider.setColor(R.color.bg)
        divider.setDrawFirst(true)
        recyclerView.addItemDecoration(divider)

        // A tap on a child view inside a row starts map navigation to that doctor's institution,
        // passing longitude before latitude.
        nearDoctorListAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val doctorBean = nearDoctorListAdapter?.data?.get(position)
            if (doctorBean != null) {
                CommonUtils.navigateToMap(activity,doctorBean.longitude,doctorBean.latitude,doctorBean.doctorInstitutionName)
            }
        }
        // A tap on the row itself opens the doctor details screen with the item's id when logged
        // in, and the login screen otherwise.
        nearDoctorListAdapter?.setOnItemClickListener { adapter, view, position ->
            val loggedIn = SharedPrefManager.getInstance().isLoggedIn
            if (loggedIn) {
                DoctorDetailsActivity.start(mContext, nearDoctorListAdapter?.data?.get(position)?.id.toString())
            } else {
                val intent = Intent()
                intent.setClass(mContext, LoginActivity::class.java)
                startActivity(intent)
            }
        }

        setRefreshLayout(refresh_layout)
        // Refresh reloads page 1 in replace mode. The indicator is closed right away rather than
        // when the response arrives, and the no-more-data state is cleared so load-more works
        // again.
        refresh_layout.setOnRefreshListener {
            localPageNum = 1
            fetchData(1, true)
            it.finishRefresh()
            it.setNoMoreData(false)
        }
        //上拉加载
        refresh_layout.setOnLoadMoreListener {
            // The footer is closed at once. Example: after page 3 with isLastPage false,
            // localPageNum becomes 4 and page 4 is appended.
            it.finishLoadMore()
            if (isLastPage) {
                mRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                localPageNum++
                fetchData(localPageNum, false)
            }
        }

        // Retry from the status view requests page 1 in replace mode.
        status_view.setOnRetryListener {
            fetchData(1, true)
        }
    }

    /**
     * 获取数据
     */
    private fun fetchData(pageNum: Int, forceRefresh: Boolean) {
        // Sends the saved latitude and longitude, the fixed page size, the requested page and
        // typeId as officeId.
        val params = RequestParams.newBuilder()
                .addParam("lat", LocationSaveManager.getInstance().latitude)
                .addParam("lng", LocationSaveManager.getInstance().longitude)
                .addParam("pageSize", AppConstants.PAGE_SIZE)
                .addParam("pageNo", pageNum)
                .addParam("officeId",typeId)
                .params
        RetrofitClient.createService(YkqApiService::class.java).getNearbyDoctors(params)
                .compose(RxSchedulers.ioToMain())
                .subscribe(object : ApiObserver<NearDoctorListBean>() {
                    override fun onSuccess(nearDoctorList: NearDoctorListBean?) {
                        // A null body shows the empty view and leaves isLastPage and the list
                        // unchanged.
                        if (nearDoctorList == null) {
                            status_view?.showEmpty()
                            return
                        }
                        isLastPage = nearDoctorList.isLastPage
                        val list = nearDoctorList.list
                        // An empty page shows the empty view even on load-more, while the adapter
                        // keeps its earlier rows.
                        if (list == null || list.isEmpty()) {
                            status_view?.showEmpty()
                        } else {
                            status_view?.showContent()
                            // Refresh swaps in a new mutable copy of the page; load-more appends
                            // to the existing list, and the whole list is then passed to
                            // setNewData.
                            if (forceRefresh) {
                                mDataList = list.toMutableList()
                            } else {
                                mDataList.addAll(list)
                            }
                            nearDoctorListAdapter?.setNewData(mDataList)
                        }
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        // Rolls back the load-more increment so the next swipe asks for the same
                        // page again: if page 4 fails, the counter returns to 3, and the next
                        // load-more requests 4.
                        if (!forceRefresh) {
                            localPageNum--
                        }
                        status_view?.showError()
                    }
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}

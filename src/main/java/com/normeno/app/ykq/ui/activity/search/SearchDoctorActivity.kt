/*
 * Searches for nearby doctors by name and shows the results as a paged list, with pull-to-refresh
 * and load-more, plus the user's past search terms as tappable tags. Every search path (Enter key,
 * search button, retry, history tag, refresh, load-more) goes through fetchData to searchDoctors,
 * which builds the request and hands it to the presenter. The presenter answers through
 * searchDoctorSuccess or showNetError. The shared pageNum decides whether a result replaces the
 * list or is appended to it. History is loaded in initData and cleared through a confirmation
 * dialog, and each of these also ends in a presenter callback.
 */
package com.normeno.app.ykq.ui.activity.search

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.normeno.app.ykq.R
import com.normeno.app.ykq.bean.doctor.NearDoctorBean
import com.normeno.app.ykq.bean.doctor.NearDoctorListBean
import com.normeno.app.ykq.a.AppConstants
import com.normeno.app.ykq.contract.search.SearchDoctorContract
import com.normeno.app.ykq.network.RequestParams
import com.normeno.app.ykq.presenter.search.SearchDoctorPresenter
import com.normeno.app.ykq.ui.activity.doctor.DoctorDetailsActivity
import com.normeno.app.ykq.ui.activity.login.LoginActivity
import com.normeno.app.ykq.ui.adapter.NearDoctorListAdapter
import com.normeno.app.ykq.utils.CommonUtils
import com.normeno.app.ykq.utils.LocationSaveManager
import com.normeno.app.ykq.utils.SharedPrefManager
import com.normeno.app.ykq.widget.flowLayout.FlowLayout
import com.normeno.app.ykq.widget.flowLayout.TagFlowAdapter
import com.normeno.app.ykq.widget.flowLayout.TagFlowLayout
import com.normeno.lib.base.BasePresenter
import com.normeno.lib.base.activity.BaseMVPCompatActivity
import com.normeno.lib.utils.ColorUtils
import com.normeno.lib.utils.DensityUtils
import com.normeno.lib.widgets.DefaultItemDecoration
import com.normeno.lib.widgets.SimpleTextWatcher
import com.normeno.lib.widgets.dialog.DialogBuilder
import com.normeno.lib.widgets.roundview.RoundTextView
import com.normeno.lib.widgets.titlebar.DefaultTitleBar
import kotlinx.android.synthetic.main.activity_search_doctor.*

class SearchDoctorActivity : BaseMVPCompatActivity<SearchDoctorPresenter>(), OnRefreshLoadMoreListener, SearchDoctorContract.ISearchDoctorView {
    // The page to request next. Search actions reset it to 1 and onLoadMore increments it.
    // showDoctorList and searchDoctorSuccess read it to choose between replacing and appending,
    // and to decide whether to show the tip.
    private var pageNum = 1
    // Stays null until history arrives. It backs the tag adapter, and tag clicks index into it by
    // the clicked position.
    var mHistoryList: ArrayList<String>? = null
    // Created on the first non-empty result. onRefresh sets it back to null, so the next result
    // builds a new adapter and attaches it again.
    private var doctorListAdapter: NearDoctorListAdapter? = null
    override fun initPresenter(): BasePresenter<*, *> {
        return SearchDoctorPresenter.newInstance()
    }

    override fun dealLogicAfterInitView() {
        super.dealLogicAfterInitView()
        //adjustPan不影响布局
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun initView(savedInstanceState: Bundle?) {
        DefaultTitleBar.DefaultBuilder(mContext).setTitle("附近医生").create()
        // A tapped tag starts a search with its text and copies that text into the input box with
        // the cursor at the end. The length falls back to 0 if the list is null. Returning true
        // marks the click as handled. pageNum is left as it is here.
        tfl_search_history.setOnTagClickListener(TagFlowLayout.OnTagClickListener { view, position, parent ->
            fetchData(mHistoryList?.get(position))
            et_medicinal_name.setText(mHistoryList?.get(position))
            et_medicinal_name.setSelection(mHistoryList?.get(position)?.length ?: 0)
            true
        })
        tfl_search_history.setMaxLine(3)
        et_medicinal_name.addTextChangedListener(object : SimpleTextWatcher() {

            override fun afterTextChanged(editable: Editable) {
                //根据输入内容显示或隐藏清除按钮
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    iv_clear.visibility = View.INVISIBLE
                } else {
                    iv_clear.visibility = View.VISIBLE
                }
            }
        })

        // Pressing Enter delivers both ACTION_DOWN and ACTION_UP, so the search runs only on
        // ACTION_DOWN and fires once per press. Both branches return false, so the key event is
        // never consumed.
        et_medicinal_name.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    when (event.action) {
                        KeyEvent.ACTION_DOWN -> {
                            pageNum = 1
                            // Clears any no-more-data state left by the last page of an earlier
                            // search, so that load-more works again.
                            mSmartRefreshLayout.setNoMoreData(false)
                            fetchData(et_medicinal_name.text.toString().trim())
                        }
                    }
                    return false
                }
                return false
            }
        })
        et_medicinal_name.requestFocus()
        setRefreshLayout(mSmartRefreshLayout)
        mSmartRefreshLayout.setEnableRefresh(true)
        mSmartRefreshLayout.setEnableLoadMore(true)
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        // Retrying from the error or empty state restarts the current query at page 1.
        layoutStatusView.setOnRetryListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pageNum = 1
                mSmartRefreshLayout.setNoMoreData(false)
                fetchData(et_medicinal_name.text.toString().trim())
            }
        })
        iv_left.setOnClickListener {
            finish()
        }
        iv_clear.setOnClickListener {
            et_medicinal_name.setText("")
        }
        tv_search.setOnClickListener {
            pageNum = 1
            mSmartRefreshLayout.setNoMoreData(false)
            fetchData(et_medicinal_name.text.toString().trim())
        }
        ivDelHistory.setOnClickListener {
            showClearHistoryDialog()
        }
        // Adds a 10dp divider in the bg colour, drawn below the last item as well.
        val decoration = DefaultItemDecoration(mContext, DensityUtils.dp2px(10f))
        decoration.setDividerColor(R.color.bg)
        decoration.setDrawLastItem(true)
        mRecyclerView.addItemDecoration(decoration)
    }

    override fun initData() {
        // History is requested only for logged-in users. Otherwise the history views keep their
        // layout defaults.
        if (SharedPrefManager.getInstance().isLoggedIn) {
            searchHistoryList()
        }
    }

    private fun fetchData(searchName: String?) {
        searchDoctors(searchName)
    }

    //清空搜索历史
    private fun clearSearchHistory() {
        val newBuilder = RequestParams.newBuilder()
        val params = newBuilder.params
        mPresenter.clearSearchDoctorHistory(params)
    }

    //加载搜索历史
    private fun searchHistoryList() {
        // At initData time pageNum is still 1, so this asks for the first page of history.
        val newBuilder = RequestParams.newBuilder()
                .addParam("pageNum", pageNum)
                .addParam("pageSize", AppConstants.PAGE_SIZE)
        val params = newBuilder.params
        mPresenter.searchDoctorHistory(params)
    }

    // Stops the refresh or load spinner and hides the history panel once results arrive. For
    // example, a first page with ten doctors and isLastPage false shows the tip and replaces the
    // list. Page 2 is then appended with the tip visibility left unchanged. An empty or null list
    // on any page switches to the empty state.
    override fun searchDoctorSuccess(bean: NearDoctorListBean) {
        stopRefreshOrLoadMore()
        cl_search_history.visibility = View.GONE
        val list: List<NearDoctorBean>? = bean.list
        if (bean.isLastPage) {
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
        if (list == null || list.isEmpty()) {
            tvSearchTip.visibility = View.GONE
            layoutStatusView.showEmpty("未找到符合条件的医生~")
            layoutStatusView.setEmptyDrawable(R.drawable.status_view_no_find_doctor)
        } else {
            //如果第一页数据不为空，需要给出提示
            if (pageNum == 1)
                tvSearchTip.visibility = View.VISIBLE
            layoutStatusView.showContent()
            showDoctorList(list)
        }
    }

    //显示历史标签
    override fun searchDoctorHistorySuccess(tags: List<String>?) {
        // Null or empty tags leave the history views untouched. Otherwise the tags are copied into
        // a fresh list and the tags are rebound.
        if (tags!=null && tags.isNotEmpty()){
            ivDelHistory.visibility = View.VISIBLE
            tv_search_doctor_history_text.visibility = View.VISIBLE
            mHistoryList = ArrayList()
            mHistoryList?.addAll(tags)
            showSearchHistoryTags()
        }
    }

    //清空历史成功
    override fun clearSearchDoctorHistorySuccess(str: String) {
        // Empties the list in place and rebinds, which leaves no tags on screen. If history was
        // never loaded, mHistoryList is null and the adapter receives null.
        ivDelHistory.visibility = View.GONE
        tv_search_doctor_history_text.visibility = View.GONE
        mHistoryList?.clear()
        showSearchHistoryTags()
    }

    // On the first call this creates the adapter, wires its click listeners and attaches the
    // layout manager. Later calls replace the data when pageNum is 1 and append it otherwise.
    private fun showDoctorList(list: List<NearDoctorBean>) {
        if (doctorListAdapter == null) {
            doctorListAdapter = NearDoctorListAdapter()
            doctorListAdapter?.setNewData(list)
            // A child-view click opens map navigation using the doctor's longitude, latitude and
            // institution name. The bean is read from the adapter's current data at click time.
            doctorListAdapter?.setOnItemChildClickListener { adapter, view, position ->
                val bean: NearDoctorBean? = doctorListAdapter?.data?.get(position)
                if (bean != null) {
                    CommonUtils.navigateToMap(this, bean.longitude, bean.latitude, bean.doctorInstitutionName)
                }
            }
            // Opening doctor details requires login, and logged-out users are sent to
            // LoginActivity instead. A missing id falls back to 0, and the id is passed as a
            // string.
            doctorListAdapter?.setOnItemClickListener { _, _, position ->
                if (SharedPrefManager.getInstance().isLoggedIn) {
                    val doctorId = doctorListAdapter?.data?.get(position)?.id ?: 0
                    DoctorDetailsActivity.start(this@SearchDoctorActivity, doctorId.toString())
                } else {
                    startNewActivity(LoginActivity::class.java)
                }
            }
            mRecyclerView.layoutManager = LinearLayoutManager(mContext)
            mRecyclerView.adapter = doctorListAdapter
        } else {
            if (pageNum == 1) {
                doctorListAdapter?.setNewData(list)
            } else {
                doctorListAdapter?.addData(list)
            }
        }
    }

    //显示清空历史记录弹窗提示
    private fun showClearHistoryDialog() {
        // Confirming calls clearSearchHistory and closes the dialog. The views are hidden only
        // when clearSearchDoctorHistorySuccess reports back.
        val dialog = DialogBuilder(this, null, true)
        dialog.setContent("确认清空历史搜索记录？")
        dialog.setRightButtonTextColor(ColorUtils.getColor(mContext, R.color.color_007AFF))
        dialog.setLeftButton("取消") { dialog.dismiss() }.show()
        dialog.setRightButton("确定") {
            clearSearchHistory()
            dialog.dismiss()
        }.show()
    }

    override fun showNetError() {
        layoutStatusView.showNetworkError()
    }

    // Moves to the next page before fetching, for example from 1 to 2, so that showDoctorList
    // appends the new rows.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNum++
        fetchData(et_medicinal_name.text.toString().trim())
    }

    // Dropping the adapter makes showDoctorList build and attach a new one for the fresh first
    // page.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        doctorListAdapter = null
        refreshLayout.setNoMoreData(false)
        fetchData(et_medicinal_name.text.toString().trim())
    }

    private fun showSearchHistoryTags() {
        // Builds a new adapter over the current mHistoryList on every call. Each tag is inflated
        // from flow_layout_tv, cast to RoundTextView and given the term as its text.
        tfl_search_history.setAdapter(object : TagFlowAdapter<String>(mHistoryList) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val tagView = LayoutInflater.from(this@SearchDoctorActivity).inflate(R.layout.flow_layout_tv, tfl_search_history, false) as RoundTextView
                tagView.text = s
                return tagView
            }
        })
    }

    private fun searchDoctors(s: String?) {
        // Sends the saved latitude and longitude, the page size, pageNum under the key pageNo,
        // officeId 0 and the search term. The term may be an empty string when the box is blank.
        val newBuilder = RequestParams.newBuilder()
                .addParam("lat", LocationSaveManager.getInstance().latitude)
                .addParam("lng", LocationSaveManager.getInstance().longitude)
                .addParam("pageSize", AppConstants.PAGE_SIZE)
                .addParam("pageNo", pageNum)
                .addParam("officeId", 0)
                .addParam("searchName", s)
        val params = newBuilder.params

        mPresenter.searchDoctor(params)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_doctor
    }
}

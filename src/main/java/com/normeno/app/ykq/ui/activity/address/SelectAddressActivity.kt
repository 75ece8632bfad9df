/*
 * Lets the user search for addresses within a chosen city and sends the picked result back over
 * RxBus. The city arrives as an intent extra; initTransferData reads it and registers the activity
 * on the bus, and onDestroy unregisters it. A search clears the list and asks the presenter for
 * results; onGetAddress replaces or appends rows by page index and enables load-more while fewer
 * rows are shown than the total. Tapping a row posts a PickedLocationEvent and closes the screen,
 * while a SelectCityEvent changes the city used by later searches.
 */
package com.normeno.app.ykq.ui.activity.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.rx.ext.resetAdapter
import com.normeno.app.ykq.R
import com.normeno.app.ykq.bean.location.AddressBean
import com.normeno.app.ykq.contract.address.SelectAddressContract
import com.normeno.app.ykq.presenter.address.SelectAddressPresenter
import com.normeno.app.ykq.misc.PickedLocationEvent
import com.normeno.app.ykq.misc.SelectCityEvent
import com.normeno.app.ykq.ui.adapter.address.AddressAdapter
import com.normeno.lib.base.BasePresenter
import com.normeno.lib.base.activity.BaseMVPCompatActivity
import com.normeno.lib.rxbus.RxBus
import com.normeno.lib.rxbus.RxSubscribe
import com.normeno.lib.utils.MessageUtils
import com.normeno.lib.widgets.DefaultItemDecoration
import com.normeno.lib.widgets.SimpleTextWatcher
import com.normeno.lib.widgets.titlebar.DefaultTitleBar
import kotlinx.android.synthetic.main.activity_select_address.*

class SelectAddressActivity : BaseMVPCompatActivity<SelectAddressPresenter>(), SelectAddressContract.ISelectAddresslView {

    companion object {

        /**
         * The city name may be null; searches then send an empty city string.
         */
        fun startWithCity(context: Activity, cityName: String?) {
            Intent(context, SelectAddressActivity::class.java).apply {
                putExtra("city_name", cityName)
            }.run {
                context.startActivity(this)
            }
        }
    }

    var cityName: String? = null

    lateinit var adapter: AddressAdapter

    override fun initPresenter(): BasePresenter<*, *> = SelectAddressPresenter.newInstance()

    override fun initTransferData() {
        super.initTransferData()
        cityName = intent.getStringExtra("city_name")
        // Registering here lets onSelectCity receive SelectCityEvent; onDestroy undoes it.
        RxBus.getDefault().register(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_address
    }

    override fun initView(savedInstanceState: Bundle?) {

        DefaultTitleBar.DefaultBuilder(this).setTitle(this.getString(R.string.select_address)).create()

        mCityTv.text = cityName

        adapter = AddressAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            val item = this.adapter.getItem(position)
            // Coordinates stay null when the item or its location is missing, and are posted as
            // they are.
            val latitude = item?.location?.lat
            val longitude = item?.location?.lng
            // Uses the address, else the title, else an empty string.
            val address = item?.address ?: item?.title ?: ""
            RxBus.getDefault().post(PickedLocationEvent(latitude, longitude, address))
            this.finish()
        }

        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        val itemDecoration = DefaultItemDecoration(this).apply {
            setDrawHeader(true)
        }
        mRecyclerView.addItemDecoration(itemDecoration)


        initRefreshLayout(mSmartRefreshLayout)
        mSmartRefreshLayout.setOnLoadMoreListener {
            presenter.loadMore()
        }

        // Both gestures stay off; onGetAddress turns load-more on only when more results exist.
        mSmartRefreshLayout.setEnableRefresh(false)
        mSmartRefreshLayout.setEnableLoadMore(false)

        mEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                val keyword = s.toString()
                // Blank or whitespace-only text hides the clear icon; INVISIBLE keeps its layout
                // space.
                if (TextUtils.isEmpty(keyword.trim()))
                    mClearIv.visibility = View.INVISIBLE
                else
                    mClearIv.visibility = View.VISIBLE
            }
        })

        mEditText.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Searching only on key-down keeps one Enter press from searching twice.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    hideKeyboard()
                    performSearch()
                }
            }
            // Returning false lets the EditText still handle the key itself.
            return@OnKeyListener false
        })

        mClearIv.setOnClickListener {
            // Clearing the text fires afterTextChanged, which hides this icon again.
            mEditText.text = null
        }

        mSearchBtn.setOnClickListener {
            performSearch()
        }

        mCityLayout.setOnClickListener {
            SelectCityActivity.jumpTo(this, cityName)
        }

        mEditText.requestFocus()
    }

    override fun dealLogicAfterInitView() {

    }

    private fun performSearch() {
        val keyword = mEditText.text.toString().trim()
        if (keyword.isEmpty()) {
            MessageUtils.showToast(R.string.hint_receiver_address)
        } else {
            // Emptying the list and disabling load-more first keeps old rows and paging from
            // mixing with the new query.
            adapter.resetAdapter()
            mSmartRefreshLayout.setEnableLoadMore(false)
            presenter.getAddress(cityName ?: "", mEditText.text.toString().trim())
        }
    }

    override fun onDestroy() {
        RxBus.getDefault().unregister(this)
        releaseResources()
        super.onDestroy()
    }

    @RxSubscribe
    fun onSelectCity(event: SelectCityEvent) {
        event.city?.also {
            // A null city is ignored; the new name only affects later searches, not rows already
            // shown.
            cityName = it.cityName
            mCityTv.text = cityName
        }
    }

    override fun onGetAddress(totalCount: Int, result: List<AddressBean>, pageIndex: Int) {
        // Page 1 replaces the list, and any other page appends to it.
        if (pageIndex == 1) {
            adapter.setNewData(result)
        } else {
            adapter.addData(result)
        }
        // For example, with totalCount 25 and 10 rows shown, 10 < 25 enables load-more; once the
        // shown rows reach 25, it is disabled.
        mSmartRefreshLayout.setEnableLoadMore(adapter.itemCount < totalCount)
    }

}

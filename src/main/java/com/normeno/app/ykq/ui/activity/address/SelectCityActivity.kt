/*
 * Shows a four-column grid of cities for picking one, and passes the caller's current city name to
 * the label and the adapter. jumpTo puts that name in the intent, and initTransferData reads it
 * into mCityName, which initView relies on. Once the view is set up, the presenter is asked for
 * cities, and getCitySuccess switches the status view to content and fills the adapter. Tapping a
 * city posts a SelectCityEvent on RxBus and closes the screen.
 */
package com.normeno.app.ykq.ui.activity.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.normeno.app.ykq.R
import com.normeno.app.ykq.bean.location.CityBean
import com.normeno.app.ykq.contract.address.SelectCityContract
import com.normeno.app.ykq.misc.SelectCityEvent
import com.normeno.app.ykq.presenter.address.SelectCityPresenter
import com.normeno.app.ykq.ui.adapter.address.CityAdapter
import com.normeno.lib.base.BasePresenter
import com.normeno.lib.base.activity.BaseMVPCompatActivity
import com.normeno.lib.rxbus.RxBus
import com.normeno.lib.widgets.titlebar.DefaultTitleBar
import kotlinx.android.synthetic.main.activity_select_city.*

/**

    <p/>描述：选择城市

 */

@Suppress("UNCHECKED_CAST")
class SelectCityActivity : BaseMVPCompatActivity<SelectCityPresenter>(), SelectCityContract.ISelectCitylView {

    lateinit var mAdapter: CityAdapter

    // Null when the intent has no "city_name" extra, in which case the label and the adapter both
    // get an empty string.
    var mCityName: String? = null

    override fun initTransferData() {
        super.initTransferData()
        mCityName = intent.getStringExtra("city_name")
    }

    override fun initView(savedInstanceState: Bundle?) {
        DefaultTitleBar.DefaultBuilder(this)
                .setTitle(getString(R.string.select_city))
                .create()

        mCityTv.text = if (mCityName.isNullOrEmpty()) "" else mCityName

        // The !! is only reached after isNullOrEmpty has ruled out null.
        mAdapter = CityAdapter(if (mCityName.isNullOrEmpty()) "" else mCityName!!)
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position) as CityBean
            // The choice goes out through RxBus, not an activity result, so any subscriber to
            // SelectCityEvent receives it before finish closes the picker.
            RxBus.getDefault().post(SelectCityEvent(item))
            finish()
        }
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = GridLayoutManager(this@SelectCityActivity, 4)

        // Retry repeats the same loading step as dealLogicAfterInitView.
        mStatusView.setOnRetryListener(View.OnClickListener {
            showLoading()
            mPresenter.getCity()
        })
    }

    override fun dealLogicAfterInitView() {
        showLoading()
        mPresenter.getCity()
    }

    override fun initPresenter(): BasePresenter<*, *> {
        return SelectCityPresenter.newInstance()
    }

    override fun getLayoutId(): Int = R.layout.activity_select_city

    companion object {
        fun jumpTo(context: Activity, cityName: String?) {
            val intent = Intent(context, SelectCityActivity::class.java)
            intent.putExtra("city_name", cityName)
            context.startActivity(intent)
        }
    }

    override fun getCitySuccess(list: List<CityBean>) {
        mStatusView.showContent()
        mAdapter.setNewData(list)
    }

    override fun onNetWorkConnection(isConnect: Boolean) {
        super.onNetWorkConnection(isConnect)
        // Only a lost connection changes the status view here, and getting it back leaves the
        // no-network state until retry.
        if (!isConnect) {
            mStatusView.showNoNetwork()
        }
    }
}

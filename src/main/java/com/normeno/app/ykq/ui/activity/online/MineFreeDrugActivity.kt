/*
 * Binds the user's own free-drug screen to its layout and to a new MineFreeDrugPresenter through
 * the base MVP activity. initView, dealLogicAfterInitView and reqSuccess all have empty bodies, so
 * a result list passed to reqSuccess changes nothing on screen.
 */
package com.normeno.app.ykq.ui.activity.online

import android.os.Bundle
import com.normeno.app.ykq.R
import com.normeno.app.ykq.bean.online.MineFreeDrugBean
import com.normeno.app.ykq.contract.online.MineFreeDrugContract
import com.normeno.app.ykq.presenter.online.MineFreeDrugPresenter
import com.normeno.lib.base.BasePresenter
import com.normeno.lib.base.activity.BaseMVPCompatActivity

class MineFreeDrugActivity : BaseMVPCompatActivity<MineFreeDrugPresenter>(),
    MineFreeDrugContract.IMineFreeDrugView {

    override fun initPresenter(): BasePresenter<*, *> = MineFreeDrugPresenter()

    override fun getLayoutId() = R.layout.activity_mine_free_drug

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun dealLogicAfterInitView() {

    }

    override fun reqSuccess(mMineFreeDrugBeanList: List<MineFreeDrugBean>) {
    }

}

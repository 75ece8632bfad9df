/*
 * Shows an auto-playing image carousel on a screen whose layout and presenter come from the base
 * MVP activity. initView fills the URL list, and dealLogicAfterInitView later hands that same list
 * to the banner, so the list must hold its entries before the banner is started. The nested
 * creator gives the banner a fresh BannerImageHolder for each page it needs.
 */
package com.normeno.app.ykq.ui.activity.online

import android.os.Bundle
import com.normeno.app.ykq.R
import com.normeno.app.ykq.bean.online.FreeGetDrugBean
import com.normeno.app.ykq.contract.online.FreeGetDrugContract
import com.normeno.app.ykq.presenter.online.FreeGetDrugPresenter
import com.normeno.app.ykq.widget.BannerImageHolder
import com.normeno.lib.base.BasePresenter
import com.normeno.lib.base.activity.BaseMVPCompatActivity
import com.ykq.banner.holder.BannerViewHolder
import com.ykq.banner.holder.HolderCreator
import kotlinx.android.synthetic.main.activity_free_get_drug.*

class FreeGetDrugActivity : BaseMVPCompatActivity<FreeGetDrugPresenter>(),
    FreeGetDrugContract.IFreeGetDrugView {
    // Banner page URLs in display order, filled in initView and passed as the banner's pages.
    private val imageUrls = ArrayList<String>()

    override fun initPresenter(): BasePresenter<*, *> = FreeGetDrugPresenter()

    override fun getLayoutId() = R.layout.activity_free_get_drug

    override fun initView(savedInstanceState: Bundle?) {
        imageUrls.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic1xjab4j30ci08cjrv.jpg")
        imageUrls.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic21363tj30ci08ct96.jpg")
        imageUrls.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic259ohaj30ci08c74r.jpg")
        imageUrls.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic2b16zuj30ci08cwf4.jpg")
        imageUrls.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic2e7vsaj30ci08cglz.jpg")
    }

    override fun dealLogicAfterInitView() {
        banner.setBannerStyle(2)
        // Pages, auto play and delay are all configured on the chain before start() is called.
        banner.setPages(imageUrls, BannerHolderCreator()).setAutoPlay(true).setDelayTime(3000).start();

    }

    override fun reqSubmitFreeGetDrug() {

    }

    override fun reqSuccess(list: FreeGetDrugBean) {

    }

    // The banner calls this to build a page holder; every call returns a new BannerImageHolder, so
    // pages never share one.
    class BannerHolderCreator : HolderCreator<BannerViewHolder<Any>> {
        override fun createViewHolder(): BannerViewHolder<Any> {
            return BannerImageHolder()
        }

    }


}

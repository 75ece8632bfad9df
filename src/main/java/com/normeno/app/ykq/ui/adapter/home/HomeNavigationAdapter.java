/*
 * Fills columns that each hold up to two navigation entries, taken from the pair's bean1 and
 * bean2. Every column is sized to a fifth of the screen width. For each entry that is present, it
 * sets the title and logo and registers the entry's container as a child click. A missing entry
 * hides its container instead.
 */
package com.normeno.app.ykq.ui.adapter.home;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.home.HomeNavigationBean;
import com.normeno.app.ykq.bean.home.HomeNavigationTwoBean;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.lib.utils.ScreenUtils;

public class HomeNavigationAdapter extends BaseQuickAdapter<HomeNavigationTwoBean, BaseViewHolder> {
    public HomeNavigationAdapter() {
        super(R.layout.item_home_navigation);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNavigationTwoBean item) {
        renderNavigation(helper, item);
    }

    protected void renderNavigation(BaseViewHolder helper, HomeNavigationTwoBean bean) {
        ViewGroup.LayoutParams lp = helper.itemView.getLayoutParams();
        // Integer division sets a fixed column width, so a 1080-pixel-wide screen gives 216 pixels
        // per column and five columns fill the width.
        lp.width = ScreenUtils.getScreenWidth() / 5;
        helper.itemView.setLayoutParams(lp);
        HomeNavigationBean bean1 = bean.getBean1();
        HomeNavigationBean bean2 = bean.getBean2();
        ImageView logo = helper.getView(R.id.iv_logo);
        TextView textView = helper.getView(R.id.tv_name);
        ImageView logo_1 = helper.getView(R.id.iv_logo_1);
        TextView textView_1 = helper.getView(R.id.tv_name_1);
        if (bean1 != null) {
            textView.setText(bean1.getNavigationTitle());
            // The case-sensitive suffix test sends URLs ending in "gif" to the GIF loader, while a
            // URL ending in ".GIF" goes to displayImage.
            if (bean1.getNavigationLogoUrl().endsWith("gif")) {
                ImageLoader.loadGif(mContext, bean1.getNavigationLogoUrl(), logo, R.drawable.icon_default3);
            } else {
                ImageLoader.displayImage(mContext, bean1.getNavigationLogoUrl(), logo, R.drawable.icon_default3);
            }
            // Each of the two containers is registered separately, so the click callback's view id
            // tells which entry in the column was tapped.
            helper.addOnClickListener(R.id.linearLayout1);
        } else {
            helper.setVisible(R.id.linearLayout1, false);
        }
        if (bean2 != null) {
            textView_1.setText(bean2.getNavigationTitle());
            if (bean2.getNavigationLogoUrl().endsWith("gif")) {
                ImageLoader.loadGif(mContext, bean2.getNavigationLogoUrl(), logo_1, R.drawable.icon_default3);
            } else {
                ImageLoader.displayImage(mContext, bean2.getNavigationLogoUrl(), logo_1, R.drawable.icon_default3);
            }
            // Visibility is set back to true because a recycled holder may have hidden this
            // container for an earlier column that had no second entry.
            helper.setVisible(R.id.linearLayout2, true);
            helper.addOnClickListener(R.id.linearLayout2);
        } else {
            helper.setVisible(R.id.linearLayout2, false);
        }
    }
}

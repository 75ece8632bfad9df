/*
 * Lists the unusable coupons in a vertical RecyclerView, reusing the usable-coupon layout and
 * adapter but with a null listener and no item click handling.
 */
package com.normeno.app.ykq.ui.fragment.group;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.group.CouponBean;
import com.normeno.app.ykq.ui.adapter.group.DialogTotalCouponAdapter;
import com.normeno.lib.base.fragment.BaseCompatFragment;

import java.util.List;

@SuppressLint("ValidFragment")
public class DisableCouponFragment extends BaseCompatFragment {

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    List<CouponBean> coupons;

    public DisableCouponFragment() {
    }

    /**
     * Coupons arrive only through this constructor; when the system rebuilds the fragment through
     * the empty one, coupons stays null.
     */
    public DisableCouponFragment(List<CouponBean> coupons) {
        this.coupons = coupons;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_enable_coupon;
    }


    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DialogTotalCouponAdapter adapter = new DialogTotalCouponAdapter(coupons, null);
        recyclerView.setAdapter(adapter);
    }
}

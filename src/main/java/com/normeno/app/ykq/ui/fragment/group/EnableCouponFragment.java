/*
 * Lists usable coupons in a vertical RecyclerView and reports taps on coupons that can be used.
 * The coupons and the select listener come only from the two-argument constructor. initUI hands
 * both to the adapter and adds the item click handling.
 */
package com.normeno.app.ykq.ui.fragment.group;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.group.CouponBean;
import com.normeno.app.ykq.ui.adapter.group.DialogTotalCouponAdapter;
import com.normeno.lib.base.fragment.BaseCompatFragment;
import com.normeno.lib.widgets.dialog.ValueCallback;

import java.util.List;

@SuppressLint("ValidFragment")
public class EnableCouponFragment extends BaseCompatFragment {
    @BindView(R.id.rv)
    RecyclerView recyclerView;

    List<CouponBean> coupons;

    ValueCallback selectListener;

    public EnableCouponFragment() {
    }

    /**
     * CouponDialogFragment's pager adapter uses this constructor; the empty one leaves both fields
     * null.
     */
    public EnableCouponFragment(List<CouponBean> coupons, ValueCallback selectListener) {
        this.coupons = coupons;
        this.selectListener = selectListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_enable_coupon;
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DialogTotalCouponAdapter adapter = new DialogTotalCouponAdapter(coupons, selectListener);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on coupons whose isCanUse is false are ignored.
                if (((CouponBean) adapter.getItem(position)).isCanUse()) {
                    //先把所有的都设置为false
                    List<CouponBean> list = ((List) adapter.getData());
                    // Clears the checked flag on every coupon before passing the tapped one to the
                    // listener; this code never sets the flag on the tapped coupon itself.
                    for (CouponBean item : list) {
                        item.setCheck(false);
                    }

                    selectListener.accept(adapter.getItem(position));
                }
            }
        });
    }
}

/*
 * Binds a HomeFragment's view fields to views found under a root view, sends taps on six views to
 * the fragment's single onClick, and undoes both in unbind. The constructor looks up each id with
 * Utils.findRequiredViewAsType, which throws if a view is missing or has another type, so the
 * layout and the field types must agree. The six clickable views are also kept in private fields,
 * so unbind can detach their listeners after it has nulled the fragment's fields. Create one
 * binding per inflated view and call unbind once; a second call throws IllegalStateException.
 */
package com.normeno.app.ykq.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.roundview.RoundLinearLayout;
import com.ykq.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; it is set to null by unbind and so also records whether
     * the bindings were already cleared.
     */
    private HomeFragment target;
    /**
     * These six fields hold the views that got click listeners, because unbind must reach them
     * after the fragment's own references are gone, and four of them have no fragment field at
     * all.
     */
    private View viewMoreDrugstore;
    private View viewMoreDoctor;
    private View viewAddress;
    private View viewSearch;
    private View viewChangeLocation;
    private View viewChangeCity;

    /**
     * Lookups run in declaration order, so the first missing or mistyped id stops the binding with
     * an exception and leaves the later fields unset.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.cl_home, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mBanner'", Banner.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_task, "field 'mRecyclerView'", RecyclerView.class);
        target.mTaskEmpty = Utils.findRequiredViewAsType(source, R.id.ll_task_empty, "field 'mTaskEmpty'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_home_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mHomeNewsTitleParent = Utils.findRequiredViewAsType(source, R.id.ll_home_news_title_parent, "field 'mHomeNewsTitleParent'", RelativeLayout.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.ll_home_classify = Utils.findRequiredViewAsType(source, R.id.ll_home_classify, "field 'll_home_classify'", LinearLayout.class);
        target.mClassifyRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_classify, "field 'mClassifyRecyclerView'", RecyclerView.class);
        target.mProgressBarClassify = Utils.findRequiredViewAsType(source, R.id.progress_bar_classify, "field 'mProgressBarClassify'", ProgressBar.class);
        target.ll_home_order = Utils.findRequiredViewAsType(source, R.id.ll_home_order, "field 'll_home_order'", LinearLayout.class);
        target.mOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_order, "field 'mOrderRecyclerView'", RecyclerView.class);
        target.mProgressBarOrder = Utils.findRequiredViewAsType(source, R.id.progress_bar_order, "field 'mProgressBarOrder'", ProgressBar.class);
        target.mDrugstoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_drugstore, "field 'mDrugstoreRecyclerView'", RecyclerView.class);
        // A single lookup serves both the field and the click listener; the description string
        // names both, so a failure message shows each use of the id.
        View view = Utils.findRequiredView(source, R.id.tv_more_drugstore, "field 'mMoreDrugstore' and method 'onClick'");
        target.mMoreDrugstore = Utils.castView(view, R.id.tv_more_drugstore, "field 'mMoreDrugstore'", TextView.class);
        viewMoreDrugstore = view;
        // Butter Knife's debouncing listener ignores further taps until the main thread has posted
        // its reset, so a fast double tap yields one doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor forwards to the same target.onClick, so the
                // fragment must tell the sources apart by v.getId().
                target.onClick(v);
            }

        });
        target.mRlDrugstoreNodata = Utils.findRequiredViewAsType(source, R.id.rl_drugstore_nodata, "field 'mRlDrugstoreNodata'", RoundLinearLayout.class);
        target.mRlDoctorType = Utils.findRequiredViewAsType(source, R.id.rl_home_doctor_type, "field 'mRlDoctorType'", RelativeLayout.class);
        target.mDoctorRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_doctor, "field 'mDoctorRecyclerView'", RecyclerView.class);
        target.mLlHomeDoctor = Utils.findRequiredViewAsType(source, R.id.ll_home_doctor, "field 'mLlHomeDoctor'", LinearLayout.class);
        target.mRlDoctorNodata = Utils.findRequiredViewAsType(source, R.id.rl_doctor_nodata, "field 'mRlDoctorNodata'", RoundLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_more_doctor, "field 'mRlMoreDoctor' and method 'onClick'");
        target.mRlMoreDoctor = Utils.castView(view, R.id.rl_more_doctor, "field 'mRlMoreDoctor'", RoundLinearLayout.class);
        viewMoreDoctor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        target.mHomeDoctoOut = Utils.findRequiredViewAsType(source, R.id.ll_home_doctor_out, "field 'mHomeDoctoOut'", LinearLayout.class);
        target.llContentHeader = Utils.findRequiredViewAsType(source, R.id.ll_content_header, "field 'llContentHeader'", LinearLayout.class);
        target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);

        // ll_address, ll_search, tv_change_location and tv_change_city are bound only for clicks;
        // the private field is the binding's only reference to each of them.
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
        viewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });

        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });

        view = Utils.findRequiredView(source, R.id.tv_change_location, "method 'onClick'");
        viewChangeLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });

        view = Utils.findRequiredView(source, R.id.tv_change_city, "method 'onClick'");
        viewChangeCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
    }

    /**
     * Clears everything the constructor set, fragment fields first and then the click listeners;
     * subclasses overriding it must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // Throwing here makes a second unbind fail loudly instead of hitting null view fields
        // further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a later unbind throws even if this one is
        // interrupted part way.
        this.target = null;
        target.mCoordinatorLayout = null;
        target.mAppBarLayout = null;
        target.mBanner = null;
        target.mRecyclerView = null;
        target.mTaskEmpty = null;
        target.mRefreshLayout = null;
        target.mHomeNewsTitleParent = null;
        target.tv_address = null;
        target.ll_home_classify = null;
        target.mClassifyRecyclerView = null;
        target.mProgressBarClassify = null;
        target.ll_home_order = null;
        target.mOrderRecyclerView = null;
        target.mProgressBarOrder = null;
        target.mDrugstoreRecyclerView = null;
        target.mMoreDrugstore = null;
        target.mRlDrugstoreNodata = null;
        target.mRlDoctorType = null;
        target.mDoctorRecyclerView = null;
        target.mLlHomeDoctor = null;
        target.mRlDoctorNodata = null;
        target.mRlMoreDoctor = null;
        target.mHomeDoctoOut = null;
        target.llContentHeader = null;
        target.iv_ad = null;

        // Removing the listeners drops the anonymous listeners, which capture the fragment, from
        // views that may outlive this binding.
        viewMoreDrugstore.setOnClickListener(null);
        viewMoreDrugstore = null;
        viewMoreDoctor.setOnClickListener(null);
        viewMoreDoctor = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewChangeLocation.setOnClickListener(null);
        viewChangeLocation = null;
        viewChangeCity.setOnClickListener(null);
        viewChangeCity = null;
    }

}

/*
 * Gives every screen fragment one lifecycle skeleton plus shared helpers for navigation, toasts, a
 * wait dialog made on demand, and a refresh layout. Two flags tie the hooks together. viewReady is
 * set at the end of onViewCreated, and lazyLoaded is set once the lazy hooks have run;
 * onDestroyView resets both, so a recreated view loads again. onResume, setUserVisibleHint and
 * onHiddenChanged all lead to one check, so the last visibility change after the view exists
 * starts the lazy load.
 */
package com.normeno.lib.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.normeno.lib.widgets.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment. The view comes from getLayoutId() (or getLayoutResId()); once it is
 * created the views are bound, the presenter of the MVP subclass is attached, then initUI and
 * initView run. The first time the page is visible after its view was made, onLazyInitView,
 * onFirstLoad and onLazyLoad run, in that order. onRelease runs when the view is destroyed.
 */
public abstract class BaseCompatFragment extends Fragment {

    /**
     * mContext/context and mActivity/activity are pairs of aliases assigned together in onAttach;
     * they stay null until the fragment is attached.
     */
    protected Context mContext;
    protected Context context;
    protected Activity mActivity;
    protected Activity activity;
    /**
     * The list's refresh layout, given through initRefreshLayout or an alias of it.
     */
    public SmartRefreshLayout refreshLayout;
    /**
     * Always assigned together with refreshLayout, so both fields hold the same layout.
     */
    protected SmartRefreshLayout mRefreshLayout;
    /**
     * Set by ButterKnife.bind in onViewCreated and unbound in onDestroyView, which relies on
     * onViewCreated having run first.
     */
    private Unbinder unbinder;
    /**
     * Created by the first showWaitDialog and reused after that; hideWaitDialog only dismisses it.
     */
    private LoadingDialog waitDialog;
    /**
     * The Bundle of the last onViewCreated, kept so the lazy hooks, which may run much later,
     * receive the same state.
     */
    private Bundle savedState;
    /**
     * True from the end of onViewCreated until onDestroyView; before that, the bound views and the
     * presenter do not exist, so lazy loading is refused.
     */
    private boolean viewReady;
    /**
     * Makes the lazy hooks run at most once per created view.
     */
    private boolean lazyLoaded;

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
        mContext = context = c;
        mActivity = activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayoutId wins when it is non-zero; otherwise getLayoutResId is used, so a subclass
        // must override one of them. attachToRoot is false because the fragment manager adds the
        // view itself.
        return inflater.inflate(getLayoutId() != 0 ? getLayoutId() : getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so the presenter, initUI and initView can use the annotated view
        // fields.
        unbinder = ButterKnife.bind(this, view);
        savedState = savedInstanceState;
        // The presenter is attached before initUI and initView so they can already call it.
        bindPresenter();
        initUI(view, savedInstanceState);
        initView(view, savedInstanceState);
        // Setting the flag does not start the lazy load by itself; that waits for the next
        // onResume, setUserVisibleHint or onHiddenChanged.
        viewReady = true;
    }

    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return 0;
    }

    /**
     * Where the MVP subclass makes and attaches its presenter, before initUI.
     */
    void bindPresenter() {
    }

    public void initUI(View view, @Nullable Bundle savedInstanceState) {
    }

    public void initView(View view, @Nullable Bundle savedInstanceState) {
    }

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onFirstLoad(@Nullable Bundle savedInstanceState) {
    }

    public void onLazyLoad() {
    }

    public void onRelease() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a fragment shown directly, whose first check after its view is created comes with
        // the resume.
        lazyLoadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint may change before the view exists; the check then does nothing, and a later
        // callback loads.
        lazyLoadIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers fragments switched with show and hide, which are not resumed again when shown.
        lazyLoadIfVisible();
    }

    private void lazyLoadIfVisible() {
        // All three must hold. Example: a pager tab built off-screen is resumed with its hint
        // false, so nothing loads until setUserVisibleHint(true).
        if (viewReady && !lazyLoaded && isPageVisible()) {
            // The flag is set before the hooks run, so a visibility callback caused by one of them
            // cannot load a second time.
            lazyLoaded = true;
            onLazyInitView(savedState);
            onFirstLoad(savedState);
            onLazyLoad();
        }
    }

    /**
     * Whether the page is resumed and shown to the user (its pager tab selected, not hidden).
     */
    public boolean isPageVisible() {
        return isResumed() && getUserVisibleHint() && !isHidden();
    }

    public Activity getHostActivity() {
        // The same object as activity; it is null before onAttach.
        return mActivity;
    }

    public void initRefreshLayout(SmartRefreshLayout layout) {
        // Both the public and the protected field receive the layout; the three methods below only
        // forward here.
        refreshLayout = mRefreshLayout = layout;
    }

    public void setupRefreshLayout(SmartRefreshLayout layout) {
        initRefreshLayout(layout);
    }

    public void setRefreshLayout(SmartRefreshLayout layout) {
        initRefreshLayout(layout);
    }

    public void setRefreshHeader(SmartRefreshLayout layout) {
        initRefreshLayout(layout);
    }

    public void startNewActivity(Class<?> cls) {
        startNewActivity(cls, null);
    }

    public void startNewActivity(Class<?> cls, Bundle extras) {
        // Relies on mContext, which is set in onAttach.
        Intent intent = new Intent(mContext, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // This is Fragment's own startActivity(Intent), not the Class overloads below.
        startActivity(intent);
    }

    public void startActivity(Class<?> cls) {
        startNewActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        startNewActivity(cls, extras);
    }

    public void showToast(String msg) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showWaitDialog(String msg) {
        // The dialog is made once, so repeated calls only update its message.
        if (waitDialog == null) {
            waitDialog = new LoadingDialog(mContext);
        }
        waitDialog.setMessage(msg);
        // A call while the dialog is already visible changes only the text.
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    public void hideWaitDialog() {
        // Does nothing when no dialog was ever made or it is already hidden.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public void showLoading(String msg) {
        showWaitDialog(msg);
    }

    public void hideLoading() {
        hideWaitDialog();
    }

    @Override
    public void onDestroyView() {
        // onRelease runs while the views are still bound, before unbind below.
        onRelease();
        hideWaitDialog();
        // Both flags are reset so a later view, for example one restored from the back stack, runs
        // the lazy hooks again.
        viewReady = false;
        lazyLoaded = false;
        unbinder.unbind();
        super.onDestroyView();
    }
}

/*
 * Gives every screen a fixed setup, a fixed teardown and shared helpers. onCreate registers the
 * activity with AppManager, inflates and binds the layout, runs the empty hooks that subclasses
 * override, then listens for connectivity changes. onDestroy undoes those steps in roughly reverse
 * order. In between, the class keeps one wait dialog, one CompositeDisposable and an optional
 * refresh layout that the helper methods act on.
 */
package com.normeno.lib.base.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.normeno.lib.common.AppManager;
import com.normeno.lib.utils.NetworkUtils;
import com.normeno.lib.widgets.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every screen. onCreate sets the layout of getLayoutId(), binds the views, then runs the
 * hooks in this order: the intent hooks, initImmersionBar (when enabled), the presenter (MVP
 * subclass), initView/initViews, initListener, initData, loadData and its aliases (onRetry among
 * them), dealLogicAfterInitView. A back press goes to onBackPressedSupport, then onBack.
 */
public abstract class BaseCompatActivity extends AppCompatActivity {

    /**
     * All three fields name this activity and are set at the start of onCreate.
     */
    protected Context mContext;
    protected Context context;
    protected Activity mActivity;
    /**
     * The list's refresh layout, given through initRefreshLayout or an alias of it.
     */
    public SmartRefreshLayout refreshLayout;
    /**
     * Holds the same object as refreshLayout once initRefreshLayout has run.
     */
    protected SmartRefreshLayout mRefreshLayout;
    /**
     * Cleared in releaseResources rather than disposed, so it can still take new disposables
     * afterwards.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Alias of mCompositeDisposable. Reassigning either field breaks the link, and
     * releaseResources clears only mCompositeDisposable.
     */
    protected CompositeDisposable compositeDisposable = mCompositeDisposable;
    private Unbinder unbinder;
    /**
     * Made on the first showWaitDialog call and reused after that.
     */
    private LoadingDialog waitDialog;
    /**
     * Null until the end of onCreate; onDestroy unregisters it only if it was set.
     */
    private BroadcastReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = context = mActivity = this;
        // Paired with removeActivity in onDestroy.
        AppManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Binding must follow setContentView so that the annotated views exist; every hook below
        // may use them.
        unbinder = ButterKnife.bind(this);
        // The intent hooks run before any view or presenter hook, so values they read from the
        // intent are ready for the rest.
        readIntentExtras();
        getIntentData();
        initTransferData();
        initIntentData();
        initParam();
        readIntent();
        initParams();
        // Off by default; a subclass turns it on by overriding isImmersionBarEnabled.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // Package-private, so only subclasses in this package can override it. It runs before
        // initView, so view code can already use the presenter.
        bindPresenter();
        initView(savedInstanceState);
        initViews(savedInstanceState);
        initListener();
        initData();
        // Every load hook runs, so a screen that overrides two of them loads twice. onRetry is
        // also called once here.
        loadData();
        onLoadData();
        loadBatchData();
        loadOrderData();
        loadProvinceData();
        onRetry();
        dealLogicAfterInitView();
        // Registered last, so connectivity changes never reach a screen whose setup has not
        // finished.
        registerNetworkReceiver();
    }

    protected abstract int getLayoutId();

    protected void readIntentExtras() {
    }

    protected void getIntentData() {
    }

    protected void initTransferData() {
    }

    protected void initIntentData() {
    }

    protected void initParam() {
    }

    protected void readIntent() {
    }

    protected void initParams() {
    }

    /**
     * Where the MVP subclass makes and attaches its presenter, before initView.
     */
    void bindPresenter() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void onLoadData() {
    }

    protected void loadBatchData() {
    }

    protected void loadOrderData() {
    }

    protected void loadProvinceData() {
    }

    protected void onRetry() {
    }

    protected void dealLogicAfterInitView() {
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    protected boolean isImmersionBarEnabled() {
        return false;
    }

    protected void initImmersionBar() {
    }

    /**
     * Called when connectivity changes (not at registration), with whether a network is up.
     */
    protected void onNetworkStateChanged(boolean isConnected) {
    }

    protected void onNetWorkConnection(boolean isConnect) {
    }

    private void registerNetworkReceiver() {
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // isInitialStickyBroadcast is true for the last connectivity broadcast, which is
                // replayed when the receiver registers; returning here keeps startup from firing
                // the hooks.
                if (isInitialStickyBroadcast()) {
                    return;
                }
                // Both hooks receive the same value, read once.
                boolean connected = NetworkUtils.isNetworkConnected(c);
                onNetworkStateChanged(connected);
                onNetWorkConnection(connected);
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // API 33 added the flag overload. RECEIVER_EXPORTED lets system broadcasts such as this
        // one arrive.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(networkReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(networkReceiver, filter);
        }
    }

    @Override
    public void onBackPressed() {
        // Routed through onBackPressedSupport and onBack, so a subclass can stop the back press at
        // either level by not calling super.
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        onBack();
    }

    public void onBack() {
        super.onBackPressed();
    }

    /**
     * The first added fragment of exactly this class, searching nested fragments too; or null.
     */
    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        return findFragment(getSupportFragmentManager(), fragmentClass);
    }

    /**
     * Depth first: a fragment is tested before its own children, and its children before later
     * siblings. Null entries from getFragments are skipped.
     */
    private static <T extends Fragment> T findFragment(FragmentManager manager, Class<T> fragmentClass) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment == null) {
                continue;
            }
            if (fragment.getClass() == fragmentClass) {
                return fragmentClass.cast(fragment);
            }
            T child = findFragment(fragment.getChildFragmentManager(), fragmentClass);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    public void addFragment(int containerId, Fragment fragment) {
        // commit is asynchronous, so findFragment may not see the fragment until the transaction
        // has run.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    public void closeOtherActivities() {
        AppManager.getInstance().finishOtherActivities(this);
    }

    public void initRefreshLayout(SmartRefreshLayout layout) {
        // Stores the layout in both fields; the three other setters only forward here.
        refreshLayout = mRefreshLayout = layout;
    }

    public void setupRefreshLayout(SmartRefreshLayout layout) {
        initRefreshLayout(layout);
    }

    public void setRefreshLayout(SmartRefreshLayout layout) {
        initRefreshLayout(layout);
    }

    public void initRefreshHeader(SmartRefreshLayout layout) {
        initRefreshLayout(layout);
    }

    /**
     * Ends both refresh and load-more, whichever is running. Without a layout it does nothing.
     */
    public void stopRefreshOrLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    public void startNewActivity(Class<?> cls) {
        startNewActivity(cls, null);
    }

    public void startNewActivity(Class<?> cls, Bundle extras) {
        startActivity(newIntent(cls, extras));
    }

    public void startActivity(Class<?> cls) {
        startNewActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        startNewActivity(cls, extras);
    }

    public void startNewActivityWithExtras(Class<?> cls, Bundle extras) {
        startNewActivity(cls, extras);
    }

    public void startNewActivityWithBundle(Class<?> cls, Bundle extras) {
        startNewActivity(cls, extras);
    }

    public void startNewActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        startActivityForResult(newIntent(cls, extras), requestCode);
    }

    /**
     * With null extras, the result is a plain explicit intent.
     */
    private Intent newIntent(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    public void showToast(String msg) {
        // Null or empty messages show no toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showWaitDialog() {
        showWaitDialog(null);
    }

    public void showWaitDialog(String msg) {
        if (waitDialog == null) {
            waitDialog = new LoadingDialog(this);
        }
        // The message is updated even when the dialog is already up, so a second call changes the
        // text in place.
        waitDialog.setMessage(msg);
        // Skips showing on a finishing screen, whose window may be going away.
        if (!waitDialog.isShowing() && !isFinishing()) {
            waitDialog.show();
        }
    }

    public void hideWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * showLoading and hideLoading match IBaseView, so an MVP subclass meets those methods through
     * the wait dialog.
     */
    public void showLoading(String msg) {
        showWaitDialog(msg);
    }

    public void hideLoading() {
        hideWaitDialog();
    }

    public void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Falls back to the decor view's token when nothing has focus, so the keyboard can still
        // be hidden.
        manager.hideSoftInputFromWindow((focus != null ? focus : getWindow().getDecorView()).getWindowToken(), 0);
    }

    public void hideSoftInput() {
        hideKeyboard();
    }

    /**
     * Closes the wait dialog and disposes the screen's subscriptions (and, in the MVP subclass,
     * detaches the presenter). onDestroy calls it; calling it again does no harm.
     */
    protected void releaseResources() {
        hideWaitDialog();
        mCompositeDisposable.clear();
    }

    @Override
    protected void onDestroy() {
        // Release runs first, while the presenter and views are still bound. The receiver, the
        // ButterKnife binding and the AppManager entry go next, then super.
        releaseResources();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        // unbind nulls the bound view fields, so callbacks arriving after this must not touch
        // them.
        unbinder.unbind();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}

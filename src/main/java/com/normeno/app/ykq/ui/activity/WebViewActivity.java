/*
 * Hosts a web page in a YbmWebView, using the url, title and optional content bean read from the
 * launching intent. Before each load it writes client, token and version cookies for the URL's
 * host, and it sends page callbacks to native screens: drug store, goods detail, coupons, login
 * and search. When a content bean is present, it adds a share button, reports open and share
 * counts through the presenter, and times the page with ZhugeSDK. Shares go to a WeChat chat as a
 * mini-program card with a cropped cover bitmap, or to Timeline as a web page. A load error swaps
 * the web view for a tap-to-retry message.
 */
package com.normeno.app.ykq.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.normeno.app.ykq.MyApplication;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.b.SimpleCheckContract;
import com.normeno.app.ykq.bean.home.UserOrderListBean;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.FormPresenter;
import com.normeno.app.ykq.ui.activity.finddrug.FindDrugActivity;
import com.normeno.app.ykq.ui.activity.finddrug.GoodsDetailActivity;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.app.ykq.ui.activity.personal.MyDiscountCouponActivity;
import com.normeno.app.ykq.ui.activity.search.SearchMedicinalActivity;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.app.ykq.utils.ShareHelper;
import com.normeno.app.ykq.utils.UrlUtils;
import com.normeno.app.ykq.widget.dialog.ShareSelectDialog;
import com.normeno.app.ykq.widget.webview.YbmWebView;
import com.normeno.lib.utils.LogUtils;
import com.normeno.lib.utils.NetworkUtils;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.rxbus.RxBus;
import com.normeno.lib.rxbus.RxSubscribe;
import com.normeno.lib.widgets.dialog.ValueCallback;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseMVPCompatActivity<FormPresenter> implements SimpleCheckContract.View {
    @BindView(R.id.wb_h5)
    YbmWebView wbH5;
    @BindView(R.id.tv_error)
    TextView mTvError;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    private DefaultTitleBar titleBar;
    /**
     * Set only from the intent, and reused by the RxBus reload and both share paths, so it never
     * changes after readIntentExtras.
     */
    String url;
    /**
     * When non-empty, this title overrides any title the page reports.
     */
    String title;
    /**
     * Null unless the launcher passed a "bean" extra. Null means no share button, no count reports
     * and no Zhuge page tracking. start() never sets it.
     */
    UserOrderListBean contentBean;

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return FormPresenter.create();
    }


    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // The cast needs the "bean" extra to be a UserOrderListBean, or absent, which yields null.
        contentBean = (UserOrderListBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RxBus.getInstance().register(this);
        titleBar = new DefaultTitleBar.DefaultBuilder(this)
                .create();
        // The share icon and the opening count (numberType 0) exist only for content pages, since
        // recordAction and the share methods read contentBean.
        if (contentBean != null) {
            titleBar.rightIconView.setImageResource(R.drawable.icon_content_share);
            titleBar.rightIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareDialog();
                }
            });
            recordAction(0);
        }
        // Runs before initData calls initWebView, so the cache mode is already set when the first
        // load starts.
        wbH5.setCacheMode("0");
    }

    @Override
    public void showSuccess() {

    }

    private void initWebView() {
        // A missing url closes the screen at once and shows a toast instead of loading a blank
        // page.
        if (url == null) {
            finish();
            showToast("请求参数异常");
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            finish();
            showToast("页面参数异常");
            return;
        }
        wbH5.setWebViewListener(new YbmWebView.WebViewListener() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The intent title wins whenever it is non-empty. Otherwise the page title is
                // used, unless it is a substring of the current URL, as when the reported title is
                // just the address.
                if (!TextUtils.isEmpty(WebViewActivity.this.title)) {
                    titleBar.titleView.setText(WebViewActivity.this.title);
                } else {
                    if (!view.getUrl().contains(title)) {
                        titleBar.titleView.setText(title);
                    }
                }
            }

            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {

            }

            @Override
            public void onThemeColor(WebView view, int color) {
                // Looks the root up by id rather than through the bound mLlRoot field. Both refer
                // to the same ll_root view.
                findViewById(R.id.ll_root).setBackgroundColor(color);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the error code and failing URL are passed on; the description is dropped.
                showError(errorCode, failingUrl);
            }
        });
        wbH5.setPageJumpListener(new YbmWebView.PageJumpListener() {
            @Override
            public void onOpenDrugStore(String drugStoreId, String title) {
                // The store title from the page is not forwarded; only the store id travels as the
                // "drug_store_id" extra.
                Intent intent = new Intent(mContext, FindDrugActivity.class);
                intent.putExtra("drug_store_id", drugStoreId);
                startActivity(intent);
            }

            @Override
            public void onGoodsClick(String goodsId) {
                if (!TextUtils.isEmpty(goodsId)) {
                    // Integer.valueOf needs a numeric goods id. Empty ids are ignored before the
                    // call.
                    GoodsDetailActivity.Launcher.startActivity(WebViewActivity.this.mContext, "", Integer.valueOf(goodsId));
                }
            }

            @Override
            public void onCouponClick() {
                // Coupons need a session, so logged-out users are sent to login first.
                if (AppPreferences.getInstance().isLoggedIn()) {
                    startNewActivity(MyDiscountCouponActivity.class);
                } else {
                    startNewActivity(LoginActivity.class);
                }
            }

            @Override
            public void onLoginClick() {
                startNewActivity(LoginActivity.class);
            }

            @Override
            public void onSearchClick(String keyword) {
                // Search opens with mode 3 and the keyword from the page; the other three
                // arguments are empty strings.
                SearchMedicinalActivity.start(WebViewActivity.this.mContext, 3, keyword, "", "", "");
            }
        });
        loadUrl(url);
    }

    public void loadUrl(String mUrl) {
        // Asks the web view to clear its history for this load, so Back does not return to pages
        // from an earlier load of the same screen.
        wbH5.setNeedClearHistory(true);
        // Cookies must be written before loadUrl so the first request for mUrl already carries
        // them.
        syncCookies(mUrl);
        wbH5.loadUrl(mUrl);
    }

    private void syncCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        StringBuilder value = new StringBuilder();
        value.append(String.format("native_client=%s", "android"));
        value.append(String.format(";domain=%s", Uri.parse(url).getHost()));
        value.append(String.format(";path=%s", "/"));
        StringBuilder tokenCookie = new StringBuilder();
        // Reads the token from the stored user info at every load, so a reload after login picks
        // up the new token.
        tokenCookie.append(String.format("native_token=%s", AppPreferences.getInstance().getUserInfo().getUserToken()));
        tokenCookie.append(String.format(";domain=%s", Uri.parse(url).getHost()));
        tokenCookie.append(String.format(";path=%s", "/"));
        StringBuilder versionCookie = new StringBuilder();
        versionCookie.append(String.format("native_version=%s", "2.4.0"));
        versionCookie.append(String.format(";domain=%s", Uri.parse(url).getHost()));
        versionCookie.append(String.format(";path=%s", "/"));
        // Session cookies are removed first, through the API for the running SDK level, so token
        // cookies from an earlier user or session do not linger. This also clears the three
        // cookies written by the last load before they are set again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
        }
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, value.toString());
        cookieManager.setCookie(url, tokenCookie.toString());
        cookieManager.setCookie(url, versionCookie.toString());
    }

    /**
     * Hides the web view and shows the error text. Each failure installs a fresh click listener on
     * the same view, replacing the old one.
     */
    private void showError(int errorCode, String failingUrl) {
        mTvError.setVisibility(View.VISIBLE);
        mTvError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a connection the retry only shows a toast, leaving the error view
                // visible so the user can tap again.
                if (!NetworkUtils.isConnected(mContext)) {
                    WebViewActivity.this.showToast("手机没有网络，请打开网络");
                    return;
                }
                // Reload repeats the current page without calling syncCookies, so cookies stay as
                // set by the last loadUrl.
                wbH5.reload();
                wbH5.setVisibility(View.VISIBLE);
                mTvError.setVisibility(View.GONE);
            }
        });
        wbH5.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        initWebView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (contentBean != null) {
            // Paired with endTrack in onDestroy under the same event name, both guarded by the
            // same contentBean check.
            ZhugeSDK.getInstance().startTrack("page_ContentDetail");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        wbH5.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wbH5.onPause();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the analytics end event and the RxBus unregistration,
        // and super.onDestroy runs last.
        if (wbH5 != null) {
            wbH5.destroy();
        }
        if (contentBean != null) {
            JSONObject attr = new JSONObject();
            try {
                attr.put("contentId", contentBean.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ZhugeSDK.getInstance().endTrack("page_ContentDetail", attr);
        }
        RxBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Passes only url and title, so pages opened this way have no content bean and no sharing.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private void showShareDialog() {
        ShareSelectDialog.showShareSelect(mContext,
                new ValueCallback<Integer>() {
                    @Override
                    public void accept(Integer value) {
                        // The share count (numberType 2) is reported as soon as the user picks an
                        // option, before sharing starts or finishes. Value 1 shares to a WeChat
                        // chat, 2 to Timeline, and any other value only reports the count.
                        recordAction(2);
                        if (1 == value) {
                            shareToWeChatSession();
                            ZhugeSDK.getInstance().track(WebViewActivity.this, "action_ContentShareWeChatSession", new JSONObject());
                        } else if (2 == value) {
                            shareToWeChatTimeline();
                            ZhugeSDK.getInstance().track(WebViewActivity.this, "action_ContentShareWeChatTimeLine", new JSONObject());
                        }
                    }
                });
    }

    /**
     * 上报内容计数：打开页面时 numberType 为 0，分享时为 2
     */
    private void recordAction(int type) {
        // Precondition: contentBean is non-null. The method is reached only from code guarded by
        // that check.
        Map<String, Object> params = RequestParams.newBuilder()
                .put("contentId", contentBean.getId())
                .put("numberType", type)
                .build();
        mPresenter.recordContentCount(params);
    }


    private void shareToWeChatSession() {
        // The wait dialog stays up while the cover downloads and is hidden by whichever share
        // callback fires.
        showWaitDialog();
        final StringBuilder sb = new StringBuilder();
        // The mini-program path carries the page as an encoded link parameter, for example
        // "pages/webView/webView?link=" + UrlUtils.encode(url).
        String path = "pages/webView/webView";
        sb.append(path);
        sb.append("?link=");
        sb.append(UrlUtils.encode(url));
        String coverImg = "";
        // Size "1" means the whole image field is one URL. Size "3" means a '|' separated list
        // whose first entry is used only if there are exactly three, so "a|b|c" gives "a". Any
        // other case leaves the cover empty.
        if ("1".equals(contentBean.getContentImageUrlSize())) {
            coverImg = contentBean.getContentImageUrl();
        } else if ("3".equals(contentBean.getContentImageUrlSize())) {
            String[] strUrl = contentBean.getContentImageUrl().split("\\|");
            if (strUrl.length == 3) {
                coverImg = strUrl[0];
            }
        }
        final String finalCoverImg = coverImg;
        // The bitmap is loaded off the main thread and shared in onPostExecute on the main thread.
        // A load failure yields null, and the share still goes ahead with a null picture.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap sb = null;
                try {
                    sb = ImageLoader.loadBitmap(finalCoverImg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return sb;
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                shareBitmap(result);
            }

            protected void shareBitmap(Bitmap pic) {
                if (pic != null) {
                    int bitmapWidth = pic.getWidth();
                    int bitmapHeight = pic.getHeight();
                    LogUtils.log("Bitmap weight = " + bitmapWidth + " Bitmap height " + bitmapHeight);
                    // Ratios use integer percentages of the original size. A 300x150 image gives
                    // 300*100/150 = 200 > 150, so x = (300-150)/2 = 75 and a centered 150x150
                    // square is cut from x = 75.
                    if (bitmapWidth * 100 / bitmapHeight > 150) {
                        int x = (bitmapWidth - bitmapHeight) / 2;
                        LogUtils.log("X = " + x);
                        pic = Bitmap.createBitmap(pic, x, 0, pic.getHeight(), pic.getHeight());
                        LogUtils.log("Bitmap width = " + pic.getWidth() + " Bitmap height " + pic.getHeight());
                    }
                    // This check also uses the original width and height, so at most one of the
                    // two crops applies. A 150x300 image gives 200 > 150, y = 75, and a 150x150
                    // square. Images up to 3:2 either way, such as 200x150, are left as they are.
                    if (bitmapHeight * 100 / bitmapWidth > 150) {
                        int y = (bitmapHeight - bitmapWidth) / 2;
                        LogUtils.log("Y = " + y);
                        pic = Bitmap.createBitmap(pic, 0, y, pic.getWidth(), pic.getWidth());
                        LogUtils.log("Bitmap width = " + pic.getWidth() + " Bitmap height " + pic.getHeight());
                    }
                }
                ShareHelper.Companion.shareBitmapApplet(WebViewActivity.this, ShareHelper.SocialMedia.PLATFORM_WECHAT, pic,
                        contentBean.getContentTitle(), contentBean.getContentTitle(), sb.toString(), !MyApplication.isDebug(), new ShareHelper.ShareCallback() {
                            @Override
                            public void onStart(@Nullable String platform) {
                                hideWaitDialog();
                            }

                            @Override
                            public void onCompleted(@Nullable String platform) {
                                hideWaitDialog();
                            }

                            @Override
                            public void onCancel(@Nullable String platform) {
                                hideWaitDialog();
                            }

                            @Override
                            public void onError(@Nullable String platform, @Nullable String msg) {
                                hideWaitDialog();
                                showToast(msg);
                            }
                        });
            }

        }.execute();
    }

    private void shareToWeChatTimeline() {
        // Picks the cover with the same rules as the chat share.
        String coverImg = "";
        if ("1".equals(contentBean.getContentImageUrlSize())) {
            coverImg = contentBean.getContentImageUrl();
        } else if ("3".equals(contentBean.getContentImageUrlSize())) {
            String[] strUrl = contentBean.getContentImageUrl().split("\\|");
            if (strUrl.length == 3) {
                coverImg = strUrl[0];
            }
        }
        // Shares the page URL itself rather than a mini-program path, with the cover passed as a
        // URL string instead of a downloaded bitmap.
        ShareHelper.Companion.shareWebPage(WebViewActivity.this, ShareHelper.SocialMedia.PLATFORM_WECHAT_CIRCLE,
                contentBean.getContentTitle(), url, contentBean.getContentTitle(), coverImg, new ShareHelper.ShareCallback() {
                    @Override
                    public void onStart(@Nullable String platform) {

                    }

                    @Override
                    public void onCompleted(@Nullable String platform) {
                        hideWaitDialog();
                    }

                    @Override
                    public void onCancel(@Nullable String platform) {
                        hideWaitDialog();
                    }

                    @Override
                    public void onError(@Nullable String platform, @Nullable String msg) {
                        showToast(msg);
                    }
                });
    }
    /**
     * Reloads the intent URL with freshly written cookies whenever an RxBus event with code 10003
     * arrives. The registration in initView and the unregistration in onDestroy limit when this
     * can run.
     */
    @RxSubscribe(code = 10003)
    public void receive() {
        loadUrl(url);
    }
}

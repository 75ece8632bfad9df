/*
 * Sets up a WebView with JavaScript and DOM storage on, exposes a Bridge object to page scripts,
 * and forwards page events to two optional listeners. Title, error and scroll events go to
 * WebViewListener directly from the WebView callbacks. Bridge calls are posted to the view's
 * thread and go to PageJumpListener, or to WebViewListener for the theme colour. A pending
 * needClearHistory flag is used up by the next onPageFinished, which clears the back stack.
 */
package com.normeno.app.ykq.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView of the app's pages. A page's script reaches the app through the object "nativeApp" (see
 * {@link Bridge}); its calls arrive on the main thread.
 */
public class YbmWebView extends WebView {
    /**
     * Scripts reach the bridge as window.nativeApp, so pages depend on this exact name.
     */
    public static final String BRIDGE_NAME = "nativeApp";
    private WebViewListener webViewListener;
    private PageJumpListener pageJumpListener;
    /**
     * Set through setNeedClearHistory and reset after one page finishes, so it acts only once.
     */
    private boolean needClearHistory;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public YbmWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // From here on, page scripts can call every @JavascriptInterface method of Bridge.
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Done after the load finishes, so the new page is already the current entry and
                // only the entries before it are dropped.
                if (needClearHistory) {
                    needClearHistory = false;
                    clearHistory();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Forwards the error as reported by this older four-argument callback; nothing
                // happens if no listener is set.
                if (webViewListener != null) webViewListener.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (webViewListener != null) webViewListener.onReceivedTitle(view, title);
            }
        });
    }

    /** A WebSettings cache mode given as text, e.g. "0". */
    public void setCacheMode(String mode) {
        // Text that is not a whole number, such as "abc", makes Integer.parseInt throw
        // NumberFormatException out of this method.
        getSettings().setCacheMode(Integer.parseInt(mode));
    }

    /** Drops the back history once the next page has loaded. */
    public void setNeedClearHistory(boolean needClearHistory) {
        this.needClearHistory = needClearHistory;
    }

    public void setWebViewListener(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    public void setPageJumpListener(PageJumpListener pageJumpListener) {
        this.pageJumpListener = pageJumpListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Forwarded after the super call, with the new and old scroll offsets in pixels.
        if (webViewListener != null) webViewListener.onScrollChanged(l, t, oldl, oldt);
    }

    /** The methods a page's script calls; they run on the bridge thread, so each posts to the main thread. */
    public class Bridge {
        @JavascriptInterface
        public void openDrugStore(String drugStoreId, String title) {
            // post runs the listener call on the view's thread. The listener is read when that
            // runs, not when the script called.
            post(() -> {
                if (pageJumpListener != null) pageJumpListener.onOpenDrugStore(drugStoreId, title);
            });
        }

        @JavascriptInterface
        public void openGoods(String goodsId) {
            post(() -> {
                if (pageJumpListener != null) pageJumpListener.onGoodsClick(goodsId);
            });
        }

        @JavascriptInterface
        public void openCoupons() {
            post(() -> {
                if (pageJumpListener != null) pageJumpListener.onCouponClick();
            });
        }

        @JavascriptInterface
        public void login() {
            post(() -> {
                if (pageJumpListener != null) pageJumpListener.onLoginClick();
            });
        }

        @JavascriptInterface
        public void search(String keyword) {
            post(() -> {
                if (pageJumpListener != null) pageJumpListener.onSearchClick(keyword);
            });
        }

        /** The page's theme colour, e.g. "#F5F7FA". */
        @JavascriptInterface
        public void setThemeColor(String color) {
            post(() -> {
                // With no listener, the colour is not parsed at all.
                if (webViewListener == null) return;
                int parsed;
                // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" and colour names.
                // Text it rejects, or null, is dropped without calling the listener.
                try {
                    parsed = Color.parseColor(color);
                } catch (IllegalArgumentException | IndexOutOfBoundsException | NullPointerException e) {
                    return;
                }
                // YbmWebView.this is needed because inside Bridge a plain this is the bridge.
                webViewListener.onThemeColor(YbmWebView.this, parsed);
            });
        }
    }

    public interface WebViewListener {
        void onReceivedTitle(WebView view, String title);

        void onScrollChanged(int x, int y, int oldx, int oldy);

        void onThemeColor(WebView view, int color);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    }

    /**
     * Each method matches one Bridge method and receives its arguments unchanged.
     */
    public interface PageJumpListener {
        void onOpenDrugStore(String drugStoreId, String title);

        void onGoodsClick(String goodsId);

        void onCouponClick();

        void onLoginClick();

        void onSearchClick(String keyword);
    }
}

/*
 * Shows one page in the platform android.webkit.WebView, configured from launch extras. initView
 * reads the URL, page URL, reporting flag, item type and value, and a hide-navigation flag. It
 * wires the top bar, exposes a JavaScript bridge, seeds cookies for the target domain, and applies
 * settings and clients. It then either hands a xueliapp-scheme URL to the system or loads the URL
 * here, resolving relative paths against the base URL. The back icon, the back key and the
 * dispatcher step back through history before finishing, while the close icon finishes directly.
 * Public helpers update the title, check whether JS dialogs may show, and normalize values.
 */
package com.cylatia.gongduhaoshu.activity.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.analytics.WebViewTracker;
import app.binding.TopBarBinding;
import app.binding.WebPageBinding;
import app.callback4.BackPressedHandler;
import chrome.SystemWebChromeClient;
import app.config.url.AppContextHolder;
import app.core.CommonUtils;
import app.income.ClickDispatcher;
import listeners.ClickHandler;
import app.text.StringUtils;
import app.ui.AppUtils;
import app.viewmodel.BaseComponent;
import app.webview.SystemJsBridge;
import app.webview.SystemWebViewClient;
import app.webview.SystemWebViewLauncher;
import app.webview.SystemWebviewInflater;

import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;

public final class SystemWebViewActivity extends BaseMVVMActivity<WebPageBinding, BaseComponent> {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_PAGE_URL = "page_url";
    private static final String EXTRA_REPORT_WEBVIEW_EVENT = "report_webview_event";
    private static final String EXTRA_ITEM_TYPE = "item_type";
    private static final String EXTRA_ITEM_VALUE = "item_value";
    private static final String EXTRA_HIDE_NAV = "hideNavgationBar";
    /**
     * Never null after initView, which may rewrite it to an absolute URL by prefixing the base
     * URL.
     */
    private String url = "";
    public static final SystemWebViewLauncher Companion = new SystemWebViewLauncher();
    public String pageUrl = "";
    public boolean reportWebViewEvent;
    public String itemType;
    public String itemValue;
    private boolean hasReportedView;
    /**
     * Looked up by resource name rather than through the binding, so it is null when no view with
     * id progressBar exists.
     */
    public ProgressBar progressBar;

    public SystemWebViewActivity() {
        super(SystemWebviewInflater.INSTANCE, BaseComponent.class);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        // A missing url becomes "", and page_url falls back to the url as read, before any
        // base-URL prefix is added below: a relative url "/a" is reported as "/a".
        String stringExtra = getIntent().getStringExtra(EXTRA_URL);
        this.url = stringExtra == null ? "" : stringExtra;
        String pageUrlExtra = getIntent().getStringExtra(EXTRA_PAGE_URL);
        this.pageUrl = pageUrlExtra == null ? this.url : pageUrlExtra;
        this.reportWebViewEvent = getIntent().getBooleanExtra(EXTRA_REPORT_WEBVIEW_EVENT, false);
        this.itemType = getIntent().getStringExtra(EXTRA_ITEM_TYPE);
        this.itemValue = getIntent().getStringExtra(EXTRA_ITEM_VALUE);
        boolean hideNavigationBar = getIntent().getBooleanExtra(EXTRA_HIDE_NAV, false);

        WebPageBinding webPageBinding3 = getMBinding();
        if (webPageBinding3 != null) {
            TopBarBinding topBar = webPageBinding3.titleLayout;
            if (hideNavigationBar) {
                // 8 is View.GONE, so the whole top bar disappears and takes no space; the
                // listeners below are still attached.
                topBar.rootView.setVisibility(8);
            }

            topBar.backIv.setOnClickListener(new ClickDispatcher(7, this, webPageBinding3));
            ImageView mTitleBarCloseButton = topBar.closeIv;

            // The close icon is always made visible (0 is View.VISIBLE), but it reports analytics
            // only when the reporting flag is set.
            mTitleBarCloseButton.setVisibility(0);
            mTitleBarCloseButton.setOnClickListener(new ClickHandler(this, 9));
            ProgressBar resolveProgressBar = resolveProgressBar();
            this.progressBar = resolveProgressBar;
            if (resolveProgressBar != null) {
                resolveProgressBar.setVisibility(0);
            }

            SystemJsBridge webAppInterface = new SystemJsBridge(this);
            WebView webView = webPageBinding3.webview;

            // Page scripts reach SystemJsBridge as window.AndroidWebView; the bridge is built with
            // this activity.
            webView.addJavascriptInterface(webAppInterface, "AndroidWebView");
            String str2 = this.url;
            // Cookies are seeded only for a non-empty URL for which buildSchemeUrl returns a
            // value.
            if (!StringUtils.isEmpty(str2)) {
                String str3 = CommonUtils.buildSchemeUrl(str2);
                if (str3 != null) {
                    String domain = CommonUtils.extractDomain(str2);
                    CookieManager instance = CookieManager.getInstance();
                    instance.setAcceptCookie(true);
                    instance.setAcceptThirdPartyCookies(webView, true);
                    String userId = AppContextHolder.getUserId();
                    String userToken = AppContextHolder.getToken();
                    String versionName = AppUtils.getVersionName(AppContextHolder.getContext());

                    // For a domain d this yields "; Domain=d; Path=/", which is appended to each
                    // name=value pair below.
                    String cookieAttrs = "; Domain=".concat(domain).concat("; Path=/");
                    // The cookies set below carry no expiry, so they are session cookies; clearing
                    // session cookies first drops any left from an earlier launch.
                    instance.removeSessionCookies(null);
                    instance.setCookie(str3, "device-type=android" + cookieAttrs);
                    instance.setCookie(str3, "device-os=android" + cookieAttrs);
                    // User id and token cookies are skipped when empty, so a signed-out user sends
                    // only the device and version cookies.
                    if (!TextUtils.isEmpty(userId)) {
                        instance.setCookie(str3, "gd-user-id=".concat(userId) + cookieAttrs);
                    }
                    if (!TextUtils.isEmpty(userToken)) {
                        instance.setCookie(str3, "gd-user-token=".concat(userToken) + cookieAttrs);
                    }
                    instance.setCookie(str3, "gd-soft=".concat(versionName) + cookieAttrs);
                    instance.setCookie(str3, "gd-device-id=".concat(AppUtils.getDeviceId()) + cookieAttrs);
                    // flush persists the cookie store before the page load starts.
                    instance.flush();
                }
            }

            // Cache mode -1 is WebSettings.LOAD_DEFAULT, text zoom is fixed at 100 percent, and
            // mixed content is blocked so an HTTPS page cannot load HTTP resources.
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setCacheMode(-1);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setTextZoom(100);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            webView.setWebViewClient(new SystemWebViewClient(this, webPageBinding3));
            webView.setWebChromeClient(new SystemWebChromeClient(this, 2));

            // A parse failure leaves uri null, which sends the URL to the load branch below.
            Uri uri;
            try {
                uri = Uri.parse(this.url);
            } catch (Throwable e) {
                uri = null;
            }
            // App scheme links are handed to the system, everything else is loaded here.
            if (StringUtils.startsWithIgnoreCase(uri != null ? uri.getScheme() : null, "xueliapp", true)) {
                // No page is loaded in this branch; the activity stays open after the hand-off.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
            } else {
                // file: URLs load unchanged. Anything not starting with "http" (which also matches
                // "https") is treated as relative, so "/news" becomes the base URL followed by
                // "/news".
                if (!this.url.startsWith("file:")) {
                    this.url = this.url.startsWith("http") ? this.url : AppContextHolder.getBaseUrl() + this.url;
                }
                webView.loadUrl(this.url);
            }
        }

        // Reports the page view once per instance, only when the intent enabled reporting.
        if (this.reportWebViewEvent && !this.hasReportedView) {
            this.hasReportedView = true;
            WebViewTracker.reportWebViewPage(this.pageUrl, this.itemType, this.itemValue);
        }

        getOnBackPressedDispatcher().addCallback(this, new BackPressedHandler(this, 4));
    }

    @Override
    public void initObserve() {
    }

    // Static entry points used by the generated listener classes.
    public static void onBackClicked(SystemWebViewActivity activity, WebPageBinding binding, View view) {
        handleBackClick(activity, binding, view);
    }

    public static void onCloseClicked(SystemWebViewActivity activity, View view) {
        handleCloseClick(activity, view);
    }

    /**
     * Uses the binding captured when the listener was built rather than getMBinding, and finishes
     * only when canGoBack is false.
     */
    private static final void handleBackClick(SystemWebViewActivity activity, WebPageBinding binding, View v) {
        if (activity.reportWebViewEvent) {
            WebViewTracker.reportWebViewClick(activity.pageUrl, "page_back", activity.itemType, activity.itemValue);
        }
        WebView webView = binding.webview;
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }

    /**
     * Reports page_close only when reporting is on, then finishes without walking back through
     * history.
     */
    private static final void handleCloseClick(SystemWebViewActivity activity, View v) {
        if (activity.reportWebViewEvent) {
            WebViewTracker.reportWebViewClick(activity.pageUrl, "page_close", activity.itemType, activity.itemValue);
        }
        activity.finish();
    }

    public final String normalizeSchemeValue(String str) {
        String line = StringUtils.replace(StringUtils.trim(str).toString(), "\\u0026", "&");
        try {
            line = Html.fromHtml(line, 0).toString();
        } catch (Throwable ignored) {
            // Keep the unescaped value when HTML parsing fails.
        }
        return line;
    }

    private final ProgressBar resolveProgressBar() {
        // getIdentifier returns 0 when this package has no id named progressBar, and in that case
        // null is returned without a view lookup.
        int identifier = getResources().getIdentifier("progressBar", "id", getPackageName());
        if (identifier == 0) {
            return null;
        }
        return (ProgressBar) findViewById(identifier);
    }

    /**
     * Returns false once the activity is finishing or destroyed, so callers can skip dialogs on a
     * window that is going away.
     */
    public final boolean canShowJsDialog() {
        boolean z = false;
        if (isFinishing()) {
            return z;
        }
        if (isDestroyed()) {
            return z;
        }
        return true;
    }

    public final void updateTitle(String str) {
        WebPageBinding webPageBinding3 = getMBinding();
        if (webPageBinding3 != null) {
            TopBarBinding topBar = webPageBinding3.titleLayout;
            if (topBar != null) {
                TextView mTitleBarTitleText = topBar.titleTv;

                if (mTitleBarTitleText != null) {
                    // An empty title is ignored and the previous text is kept.
                    if (StringUtils.isEmpty(str)) {
                        return;
                    }
                    mTitleBarTitleText.setText(str);
                    mTitleBarTitleText.setMaxLines(1);
                    mTitleBarTitleText.setSingleLine(true);
                    mTitleBarTitleText.setIncludeFontPadding(false);
                    // Long titles scroll as a marquee, short ones are simply ellipsized.
                    boolean isScrollEnabled = str.length() > 10;
                    int i = 0;
                    // 17 is Gravity.CENTER.
                    mTitleBarTitleText.setGravity(17);
                    TextUtils.TruncateAt truncateAt;
                    if (isScrollEnabled) {
                        truncateAt = TextUtils.TruncateAt.MARQUEE;
                    } else {
                        truncateAt = TextUtils.TruncateAt.END;
                    }
                    mTitleBarTitleText.setEllipsize(truncateAt);
                    if (isScrollEnabled) {
                        i = -1;
                    }

                    mTitleBarTitleText.setMarqueeRepeatLimit(i);
                    // A marquee only runs while the TextView is selected, so the focus and
                    // selection flags follow isScrollEnabled.
                    mTitleBarTitleText.setFocusable(isScrollEnabled);
                    mTitleBarTitleText.setFocusableInTouchMode(isScrollEnabled);
                    mTitleBarTitleText.setSelected(isScrollEnabled);
                    mTitleBarTitleText.setHorizontallyScrolling(isScrollEnabled);
                    mTitleBarTitleText.setVisibility(0);
                }
            }
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        // Teardown runs before super.onDestroy. The page is stopped, default clients replace the
        // custom ones so page callbacks no longer reach this activity, and the view is destroyed.
        // Any exception is swallowed so super.onDestroy still runs.
        WebPageBinding webPageBinding3 = getMBinding();
        WebView mWebView = null;

        if (webPageBinding3 != null) {
            mWebView = webPageBinding3.webview;
        }
        if (mWebView != null) {
            try {
                mWebView.stopLoading();
                mWebView.setWebChromeClient(new WebChromeClient());
                mWebView.setWebViewClient(new WebViewClient());
                mWebView.removeAllViews();
                mWebView.destroy();
            } catch (Throwable th) {
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK; other keys keep their default handling.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        if (this.reportWebViewEvent) {
            WebViewTracker.reportWebViewClick(this.pageUrl, "page_back", this.itemType, this.itemValue);
        }
        WebPageBinding webPageBinding3 = getMBinding();
        WebView mWebView = null;
        if (webPageBinding3 != null) {
            mWebView = webPageBinding3.webview;
        }
        // A missing binding or empty history finishes the activity; the key is always consumed by
        // returning true.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
        return true;
    }
}

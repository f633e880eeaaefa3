/*
 * Shows a web page in an smtt WebView with a WebToAppBridge exposed to scripts as AndroidWebView.
 * initView reads the "url" extra, adds the getSecondaryConfig() prefix when it does not start with
 * "http", syncs cookies and loads it. initView also wires the back icon. handleUrl sends http,
 * https and file links to the WebView and every other scheme to a system VIEW intent. onDestroy
 * stops and destroys the WebView.
 */
package com.cylatia.gongduhaoshu.activity.webview;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;

import app.webview.OnlyShowWebviewInflater;
import app.webview.WebViewOnlyLauncher;
import app.webview.WebToAppBridge;
import app.webview.OnlyShowChromeClient;
import app.webview.OnlyShowWebViewClient;

import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.binding.WebPageBinding4;

import app.viewmodel.BaseComponent;

import app.text.StringUtils;

import app.ui.listeners.ViewClickListener;

import app.config.url.HonorOaidProvider;

import app.core.CommonUtils;

import app.checks.AppUtils;

public final class WebViewOnlyShowActivity extends BaseMVVMActivity<WebPageBinding4, BaseComponent> {
    public static final WebViewOnlyLauncher Companion = new WebViewOnlyLauncher();

    public ProgressBar progressBar;

    public WebViewOnlyShowActivity() {
        super(OnlyShowWebviewInflater.INSTANCE, BaseComponent.class);
    }

    public static void handleBackClick(WebViewOnlyShowActivity activity, View view) {
        finishFromClick(activity, view);
    }

    private static final void finishFromClick(WebViewOnlyShowActivity activity, View view) {
        AppUtils.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public final String normalizeSchemeValue(String value) {
        String normalized = StringUtils.replace(StringUtils.trim(value).toString(), "\\u0026", "&");
        try {
            return Html.fromHtml(normalized, 0).toString();
        } catch (Throwable ignored) {
            return normalized;
        }
    }

    /**
     * A URL with no scheme is treated as scheme "", so it takes the VIEW-intent branch. Any
     * exception, such as no app handling the intent, is swallowed and the link is silently
     * ignored.
     */
    public final void handleUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (scheme == null) {
                scheme = "";
            }
            if (StringUtils.equals(scheme, "http", true) || StringUtils.equals(scheme, "https", true) || StringUtils.equals(scheme, "file", true)) {
                WebPageBinding4 binding = (WebPageBinding4) getMBinding();
                WebView webView = binding != null ? binding.webview : null;
                if (webView != null) {
                    webView.loadUrl(url);
                }
            } else {
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                startActivity(intent);
            }
        } catch (Exception ignored) {
        }
    }

    // Looks up the progress bar by resource name, as the layout may not contain one.
    private final ProgressBar resolveProgressBar() {
        int progressBarResId = getResources().getIdentifier("progressBar", "id", getPackageName());
        if (progressBarResId == 0) {
            return null;
        }
        return (ProgressBar) findViewById(progressBarResId);
    }

    @Override
    public void initView() {
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            url = "";
        }
        ProgressBar progressBar2 = resolveProgressBar();
        progressBar = progressBar2;
        if (progressBar2 != null) {
            progressBar2.setVisibility(View.VISIBLE);
        }
        WebPageBinding4 binding = (WebPageBinding4) getMBinding();
        // The binding is fetched again before each step, and every use is guarded against a null
        // binding or a null webview.
        if (binding != null && binding.webview != null) {
            binding.webview.addJavascriptInterface(new WebToAppBridge(this), "AndroidWebView");
        }
        WebPageBinding4 binding2 = (WebPageBinding4) getMBinding();
        WebSettings webSettings = null;
        if (binding2 != null && binding2.webview != null) {
            WebSettings settings = binding2.webview.getSettings();
            webSettings = settings;
        }
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setCacheMode(-1);
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setTextZoom(100);
        }
        WebPageBinding4 binding3 = (WebPageBinding4) getMBinding();
        WebView webView = binding3 != null ? binding3.webview : null;
        if (webView != null) {
            webView.setWebViewClient(new OnlyShowWebViewClient(this, 0));
        }
        WebPageBinding4 binding4 = (WebPageBinding4) getMBinding();
        WebView webView2 = binding4 != null ? binding4.webview : null;
        if (webView2 != null) {
            webView2.setWebChromeClient(new OnlyShowChromeClient(this));
        }
        // Only the "http" prefix (which also covers https) is left alone here, so "file" URLs also
        // get the configured prefix. An empty extra loads the prefix alone.
        if (!StringUtils.startsWith(url, "http", false)) {
            url = HonorOaidProvider.getSecondaryConfig().concat(url);
        }
        // Cookies are synced before loadUrl so that the first request carries them.
        CommonUtils.syncCookies(url);
        WebPageBinding4 binding5 = (WebPageBinding4) getMBinding();
        if (binding5 != null && binding5.webview != null) {
            binding5.webview.loadUrl(url);
        }
        WebPageBinding4 binding6 = (WebPageBinding4) getMBinding();
        if (binding6 != null && binding6.backIv != null) {
            binding6.backIv.setOnClickListener(new ViewClickListener(this, 11));
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initObserve() {
    }

    /**
     * Stops any load in progress before destroying the WebView, then lets the base class finish
     * teardown.
     */
    @Override
    public void onDestroy() {
        WebPageBinding4 binding = (WebPageBinding4) getMBinding();
        if (binding != null && binding.webview != null) {
            binding.webview.stopLoading();
            binding.webview.destroy();
        }
        super.onDestroy();
    }

}

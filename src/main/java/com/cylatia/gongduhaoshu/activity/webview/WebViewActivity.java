/*
 * Shows a web page in an smtt WebView and handles file uploads started from that page. initView
 * reads the "url" extra and sets up the WebView with a JavaScript bridge and two clients. A
 * "xueliapp" URL is handed to the system; any other URL is loaded, with a prefix from
 * HonorOaidProvider.getSecondaryConfig() added when it starts with neither "file" nor "http".
 * Uploads use two callback fields, one for a single Uri and one for a Uri array.
 * openImageChooserActivity launches a chooser through resultLauncher, so initObserve must have
 * registered it first, and onChooserResult passes the result to whichever callback is set and then
 * clears it.
 */
package com.cylatia.gongduhaoshu.activity.webview;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.core.state.KindCallback;

import app.webview.WebviewInflater;
import app.webview.WebViewActivityCompanion;
import app.webview.WebJsBridge;
import app.webview.ActivityWebChromeClient;
import app.webview.MultiModeWebViewClient;

import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.binding.WebPageBinding2;
import app.binding.TopBarBinding;

import app.viewmodel.BaseComponent;

import app.text.StringUtils;

import app.ui.listeners.ViewClickListener;

import app.core.AppLog;
import app.core.CommonUtils;

import app.config.url.HonorOaidProvider;

import app.checks.AppUtils;

public final class WebViewActivity extends BaseMVVMActivity<WebPageBinding2, BaseComponent> {
    public static final WebViewActivityCompanion Companion = new WebViewActivityCompanion();

    private String url = "";
    private ActivityResultLauncher<Intent> resultLauncher;
    public ProgressBar progressBar;
    /**
     * Pending upload callbacks, one for a single Uri and one for a Uri array, set through the
     * public setters. Each is set to null once it has received a value, so a result goes to a
     * callback only once.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> uploadMessage;
    /**
     * Passed as an extra in the chooser intent. onChooserResult also passes it as the request
     * code, so the request-code check in onActivityResultAboveL always passes on that path.
     */
    private final int FILE_CHOOSER_RESULT_CODE = 10000;

    public WebViewActivity() {
        super(WebviewInflater.INSTANCE, BaseComponent.class);
    }

    public static void handleFinishClick(WebViewActivity activity, View view) {
        finishFromClick(activity, view);
    }

    public static void handleChooserResult(WebViewActivity activity, ActivityResult result) {
        onChooserResult(activity, result);
    }

    /**
     * The array callback wins when both are set. The single-Uri callback gets the returned Uri
     * only for resultCode -1 (RESULT_OK) with non-null data, and null otherwise. If neither
     * callback is set, the result is dropped.
     */
    private static final void onChooserResult(WebViewActivity activity, ActivityResult it) {
        AppUtils.checkNotNullParameter(activity, "this$0");
        Intent intente = it.getData();
        if (activity.uploadMessage != null) {
            activity.onActivityResultAboveL(activity.FILE_CHOOSER_RESULT_CODE, it.getResultCode(), intente);
        } else if (activity.mUploadMessage != null) {
            ValueCallback<Uri> valueCallback = activity.mUploadMessage;
            AppUtils.checkNotNull(valueCallback);
            valueCallback.onReceiveValue(it.getResultCode() == -1 && intente != null ? intente.getData() : null);
            activity.mUploadMessage = null;
        }
    }

    private static final void finishFromClick(WebViewActivity activity, View view) {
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
     * True only while the activity is neither finishing nor destroyed.
     */
    public final boolean canShowJsDialog() {
        if (isFinishing()) {
            return false;
        }
        return !isDestroyed();
    }

    /**
     * results stays null when the user cancels or no Intent comes back, and the callback is still
     * invoked with that null. ClipData yields one Uri per item: three picked files give an array
     * of three. A non-null data string then replaces that array with a single parsed Uri.
     */
    private final void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        Uri[] results = null;
        if (requestCode == FILE_CHOOSER_RESULT_CODE && uploadMessage != null) {
            if (resultCode == -1) {
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData myclip = data.getClipData();
                    if (myclip != null) {
                        int length = myclip.getItemCount();
                        results = new Uri[length];
                        for (int i2 = 0; i2 < length; i2++) {
                            ClipData.Item item = myclip.getItemAt(i2);
                            results[i2] = item.getUri();
                        }
                    }
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            ValueCallback<Uri[]> valueCallback = uploadMessage;
            AppUtils.checkNotNull(valueCallback);
            valueCallback.onReceiveValue(results);
            uploadMessage = null;
        }
    }

    /**
     * Asks for any openable content of any MIME type, wrapped in a system chooser. If initObserve
     * has not run, resultLauncher is null and the call fails through AppUtils.throwUninitialized
     * instead of launching.
     */
    public final void openImageChooserActivity() {
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("*/*");
        i.putExtra("requestCode", FILE_CHOOSER_RESULT_CODE);
        ActivityResultLauncher resultLauncher2 = resultLauncher;
        if (resultLauncher2 != null) {
            resultLauncher2.launch(Intent.createChooser(i, "Image Chooser"));
        } else {
            AppUtils.throwUninitialized("resultLauncher");
            throw null;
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
    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        // A missing extra becomes "", which later gets only the configured prefix.
        String stringExtra = getIntent().getStringExtra("url");
        if (stringExtra == null) {
            stringExtra = "";
        }
        url = stringExtra;
        // Hides the whole top bar, but the back icon still gets its click listener.
        boolean hideNavgationBar = getIntent().getBooleanExtra("hideNavgationBar", false);
        WebPageBinding2 binding = (WebPageBinding2) getMBinding();
        if (binding != null) {
            TopBarBinding topBarBinding = binding.titleBar;
            if (hideNavgationBar) {
                topBarBinding.rootView.setVisibility(View.GONE);
            }
            topBarBinding.backIv.setOnClickListener(new ViewClickListener(this, 10));
            ProgressBar progressBar2 = resolveProgressBar();
            progressBar = progressBar2;
            if (progressBar2 != null) {
                progressBar2.setVisibility(View.VISIBLE);
            }
            WebJsBridge webJsBridge = new WebJsBridge(this);
            WebView webView = binding.webView;
            // Page scripts reach WebJsBridge under the global name AndroidWebView.
            webView.addJavascriptInterface(webJsBridge, "AndroidWebView");
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // -1 is LOAD_DEFAULT, the normal cache policy.
            webSettings.setCacheMode(-1);
            // HTTPS pages are not allowed to load HTTP subresources.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            // Fixes text zoom at 100% so the system font scale does not change the page layout.
            webSettings.setTextZoom(100);
            webView.setWebViewClient(new MultiModeWebViewClient(0, binding, this));
            webView.setWebChromeClient(new ActivityWebChromeClient(this));
            Uri parse = Uri.parse(url);
            AppUtils.requireNotNull(parse, "parse(...)");
            String scheme = parse.getScheme();
            // A "xueliapp" link opens as a system VIEW intent and nothing is loaded. The activity
            // stays open with an empty WebView.
            if (StringUtils.equals(scheme, "xueliapp", false)) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } else {
                // "https" also matches the "http" prefix, so only other values get the prefix. For
                // example, "page/a.html" becomes getSecondaryConfig() + "page/a.html".
                if (!StringUtils.startsWith(url, "file", false) && !StringUtils.startsWith(url, "http", false)) {
                    url = HonorOaidProvider.getSecondaryConfig() + url;
                }
                boolean logEnabled = AppLog.enabled;
                AppLog.logError("webview url : " + url);
                // Cookies are synced before loadUrl so that the first request carries them.
                CommonUtils.syncCookies(url);
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Before destroying the WebView, plain clients replace the activity-bound ones so that
        // late callbacks no longer reach this activity. Errors during teardown are swallowed so
        // super.onDestroy always runs.
        WebPageBinding2 binding = (WebPageBinding2) getMBinding();
        WebView webView;
        if (binding != null) {
            webView = binding.webView;
        } else {
            webView = null;
        }
        if (webView != null) {
            try {
                webView.stopLoading();
                webView.setWebChromeClient(new WebChromeClient());
                webView.setWebViewClient(new WebViewClient());
                webView.removeAllViews();
                webView.destroy();
            } catch (Throwable ignored) {
            }
        }
        super.onDestroy();
    }

    public final ValueCallback<Uri> getMUploadMessage() {
        return mUploadMessage;
    }

    public final ValueCallback<Uri[]> getUploadMessage() {
        return uploadMessage;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initObserve() {
        // Registered here, during setup, because AndroidX requires registration before the
        // activity is started. The launcher is kept for openImageChooserActivity.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new KindCallback(this, 10));
        AppUtils.requireNotNull(launcher, "registerForActivityResult(...)");
        resultLauncher = launcher;
    }

    public final void setMUploadMessage(ValueCallback<Uri> mUploadMessage) {
        this.mUploadMessage = mUploadMessage;
    }

    public final void setUploadMessage(ValueCallback<Uri[]> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

}

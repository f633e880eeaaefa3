/*
 * Wraps a Tencent X5 WebView with a thin progress bar drawn over its top edge. loadUrl sets the
 * listener and URL, configures settings, attaches the JavaScript bridge and both clients, and then
 * turns a relative URL into a full one before loading it. For uploads, a page callback is stored
 * in uploadMessage or mUploadMessage. openFileChooser then launches a GET_CONTENT picker through
 * resultLauncher. The host passes the result to handleActivityResult, which delivers the Uris and
 * clears the callback. goBack moves through the history stack, which this class only pops and
 * peeks.
 */
package com.cylatia.gongduhaoshu.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import app.webview.TitleUpdater;
import app.webview.MultiModeWebViewClient;

import cc.youshu.gongdu.R;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.Stack;

import app.text.StringUtils;

import app.config.url.HonorOaidProvider;

import app.core.AppLog;

import app.core.CommonUtils;

import app.shortvideo.WebAppBridge;
import app.shortvideo.WebChromeHandler;

@SuppressLint("SetJavaScriptEnabled")
public final class MyWebView extends FrameLayout {
    public final WebView webView;
    public final ProgressBar progressBar;
    public WebSettings settings;
    public String url = "";
    /**
     * Put into the picker intent as an extra and compared again in handleActivityResult.
     */
    public final int requestCode = 10000;
    // Set by the page holding this view, which registers it for the chooser's result
    public ActivityResultLauncher<Intent> resultLauncher;
    public TitleUpdater pageListener;
    /**
     * Multi-file callback. When both callbacks are set, handleActivityResult serves this one
     * first.
     */
    @Nullable
    public ValueCallback<Uri[]> uploadMessage;
    @Nullable
    public ValueCallback<Uri> mUploadMessage;
    public String title = "";

    /**
     * Raw stack of URL strings whose top is treated as the current page.
     */
    public final Stack history = new Stack<String>();

    public MyWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        // Create WebView
        webView = new WebView(context);
        LayoutParams webViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webViewParams);

        // Create ProgressBar
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 2dp to pixels: density 1.5 gives 3px. The clamp below keeps at least 1px, so
        // density 0.3 gives 0 and becomes 1.
        int heightPx = (int) (2 * density); // 2dp
        if (heightPx < 1) heightPx = 1;

        LayoutParams progressParams = new LayoutParams(LayoutParams.MATCH_PARENT, heightPx);
        progressParams.gravity = Gravity.TOP;
        progressBar.setLayoutParams(progressParams);

        // Config visual of ProgressBar
        progressBar.setMax(100);
        progressBar.setProgress(0);
        int color = ContextCompat.getColor(context, R.color.as);
        progressBar.setProgressTintList(ColorStateList.valueOf(color));
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        progressBar.setVisibility(View.GONE);

        // Add child (webView → bottom, progress → top)
        addView(webView);
        addView(progressBar);
    }

    /**
     * Returns false when the view's context is not itself an Activity, or when the Activity is
     * finishing or destroyed.
     */
    public static boolean isActivityAlive(MyWebView view) {
        Activity activity = view.getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public Activity getActivity() {
        Context ctx = getContext();
        return (ctx instanceof Activity) ? (Activity) ctx : null;
    }

    /**
     * resultLauncher must already be assigned, or launch throws a NullPointerException.
     */
    public static void openFileChooser(MyWebView view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra("requestCode", view.requestCode);

        view.resultLauncher.launch(intent, ActivityOptionsCompat.makeBasic());
    }

    public void handleActivityResult(@NonNull ActivityResult result) {
        // A cancelled or failed pick returns here, and both callbacks stay set.
        if (result.getResultCode() != Activity.RESULT_OK) return;

        Intent data = result.getData();
        if (data == null) return;

        // The default is requestCode itself, so a result intent without the extra still passes the
        // check.
        int reqCode = data.getIntExtra("requestCode", requestCode);
        if (reqCode != requestCode) return;

        if (uploadMessage != null) {
            Uri[] results = null;
            int resultCode = result.getResultCode();
            if (reqCode != requestCode || uploadMessage == null) return;

            if (resultCode == Activity.RESULT_OK) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // A multi-selection fills one Uri per ClipData item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }
                // A non-null data string replaces any ClipData list with that single Uri. For
                // example, three clip items plus a data string deliver one Uri. When neither is
                // present, null is delivered.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            uploadMessage.onReceiveValue(results);
            // Cleared so a later result cannot reach a callback that has already been answered.
            uploadMessage = null;
        } else if (mUploadMessage != null) {
            // Single-Uri callback, which receives the intent's data Uri, possibly null.
            Uri result1 = data.getData();
            mUploadMessage.onReceiveValue(result1);
            mUploadMessage = null;
        }
    }

    @SuppressLint({"AddJavascriptInterface", "setJavaScriptEnabled"})
    public void loadUrl(@NonNull String urls, @Nullable TitleUpdater h) {
        pageListener = h;
        this.url = urls;

        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(false); // chạy theo progress thật
        progressBar.setProgress(0);

        // Exposes WebAppBridge to page scripts as window.AndroidWebView. Each call to loadUrl
        // registers a new bridge under the same name.
        webView.addJavascriptInterface(new WebAppBridge(this), "AndroidWebView");
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true); // Lưu DOM cho session
        settings.setAppCacheEnabled(false);  // Không dùng AppCache
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); // Mặc định, có cache
        // The android.webkit constant is passed to the X5 settings, so HTTPS pages do not load
        // HTTP resources.
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Hiển thị toàn bộ trang
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        // Attach WebViewClient & WebChromeClient
        webView.setWebViewClient(new MultiModeWebViewClient(
                1,
                MyWebView.this,
                h
        ));

        webView.setWebChromeClient(new WebChromeHandler(this));

        Uri uri = Uri.parse(url);
        // URLs with this scheme go to the system as an ACTION_VIEW intent and are not loaded here.
        if (StringUtils.equals(uri.getScheme(), "xueliapp", false)) {
            Uri uri2 = Uri.parse(url);
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri2));
            return;
        }

        if (!StringUtils.startsWith(url, "file", false)) {
            if (!StringUtils.startsWith(url, "http", false)) {
                url = HonorOaidProvider.getSecondaryConfig() + url;
            }
        }
        AppLog.logError("webview url : " + url);
        // Cookies are synced for the final URL before the request starts.
        CommonUtils.syncCookies(url);
        webView.loadUrl(url);
    }

    public WebView getWebView() {
        return webView;
    }

    public boolean goBack() {
        // Both the WebView and the stack must have history. With the stack [A, B], B is popped, A
        // is loaded and true is returned. With [A], A is popped, the stack is empty and false is
        // returned. The previous page is loaded by URL, not through webView.goBack.
        if (webView.canGoBack() && !history.empty()) {
            history.pop();          // bỏ URL hiện tại
            if (!history.empty()) {
                webView.loadUrl((String) history.peek()); // load URL trước đó
                return true;
            }
        }
        return false; // không thể quay lại
    }

    public String getTitle() {
        return title;
    }

    public WebSettings getWebSettings() {
        return settings;
    }

    public ValueCallback<Uri> getMUploadMessage() {
        return mUploadMessage;
    }

    public void setMUploadMessage(ValueCallback<Uri> mUploadMessage) {
        this.mUploadMessage = mUploadMessage;
    }

    public void setUploadMessage(@Nullable ValueCallback<Uri[]> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    public ValueCallback<Uri[]> getUploadMessage() {
        return uploadMessage;
    }

    /** Choosing a file from a page is not implemented: this always throws, as Kotlin's TODO() does. */
    public static void rejectFileChooser(MyWebView view) {
        throw new kotlin.NotImplementedError("An operation is not implemented.");
    }
}

/*
 * Shows one page in the app's MyWebView wrapper and takes all of its settings from launch-intent
 * extras. initView reads the URL, the title, the analytics page URL, the reporting flag and the
 * item type and value into fields. It then sets the top-bar title, starts loading, and registers
 * an activity-result launcher that it also gives to the web view. initObserve wires the back icon,
 * the optional close icon and a back-dispatcher callback. The back icon and the back key report
 * page_back when reporting is on, then step back through web history before finishing. onDestroy
 * tears down the underlying Tencent SDK WebView.
 */
package com.cylatia.gongduhaoshu.activity.webview;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.analytics.WebViewTracker;
import app.binding.TopBarBinding;
import app.binding.WebPageBinding3;
import app.callback4.BackPressedHandler;
import app.viewmodel.BaseComponent;
import app.webview.MyWebviewInflater;
import app.webview.TitleUpdater;
import app.webview.ViewClickListener;
import app.webview.WebViewLauncher;

import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;
import com.cylatia.gongduhaoshu.view.MyWebView;
import com.tencent.smtt.sdk.WebView;

public final class MyWebViewActivity extends BaseMVVMActivity<WebPageBinding3, BaseComponent> {
    /**
     * Intent extra keys; callers must use these exact names, and initView substitutes defaults for
     * any that are missing.
     */
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_PAGE_URL = "page_url";
    private static final String EXTRA_REPORT_WEBVIEW_EVENT = "report_webview_event";
    private static final String EXTRA_ITEM_TYPE = "item_type";
    private static final String EXTRA_ITEM_VALUE = "item_value";
    /**
     * Never null after initView: a missing extra becomes the empty string.
     */
    private String url = "";
    public String itemType;
    public String itemValue;
    public static final WebViewLauncher Companion = new WebViewLauncher();
    public String title = "";
    /**
     * Page identifier sent with analytics events; it falls back to url when page_url is absent, so
     * launching with only url "a.html" sets both fields to "a.html".
     */
    public String pageUrl = "";
    public boolean reportWebViewEvent;
    /**
     * Guards against reporting the page view twice if initView runs again on the same instance.
     */
    private boolean hasReportedView;
    /**
     * Holds the launcher registered in initView; the web view is given the same instance.
     */
    private ActivityResultLauncher<Intent> resultLauncher;

    public MyWebViewActivity() {
        super(MyWebviewInflater.INSTANCE, BaseComponent.class);
    }

    @Override
    public void initView() {
        // Every extra is read through a null-checked getIntent(); missing url and title become "",
        // while a missing item type or value stays null.
        Intent launchIntent = getIntent();
        String stringExtra = launchIntent != null ? launchIntent.getStringExtra(EXTRA_URL) : null;
        this.url = stringExtra == null ? "" : stringExtra;
        Intent intent = getIntent();
        String titleExtra = intent != null ? intent.getStringExtra(EXTRA_TITLE) : null;
        this.title = titleExtra == null ? "" : titleExtra;
        Intent intent1 = getIntent();
        String pageUrlExtra = intent1 != null ? intent1.getStringExtra(EXTRA_PAGE_URL) : null;
        this.pageUrl = pageUrlExtra == null ? this.url : pageUrlExtra;
        Intent intent2 = getIntent();
        this.reportWebViewEvent = intent2 != null && intent2.getBooleanExtra(EXTRA_REPORT_WEBVIEW_EVENT, false);
        Intent intent3 = getIntent();
        this.itemType = intent3 != null ? intent3.getStringExtra(EXTRA_ITEM_TYPE) : null;
        Intent intent4 = getIntent();
        this.itemValue = intent4 != null ? intent4.getStringExtra(EXTRA_ITEM_VALUE) : null;
        // The title is only set from the extra when it is non-empty; otherwise the view keeps its
        // layout text.
        if (!TextUtils.isEmpty(this.title)) {
            WebPageBinding3 webPageBinding3 = getMBinding();
            TextView titleView = null;
            if (webPageBinding3 != null) {
                TopBarBinding topBar = webPageBinding3.titleBar;
                if (topBar != null) {
                    titleView = topBar.titleTv;
                }
            }
            if (titleView != null) {
                titleView.setText(this.title);
            }
        }
        WebPageBinding3 webPageBinding32 = getMBinding();
        if (webPageBinding32 != null) {
            MyWebView myWebView = webPageBinding32.webView;
            if (myWebView != null) {
                // Loading starts even when url is empty, because the "" default is passed straight
                // through.
                myWebView.loadUrl(this.url, new TitleUpdater(this));
            }
        }
        // Reporting requires the flag from the intent, and the guard keeps it to one view event
        // per instance.
        if (this.reportWebViewEvent && !this.hasReportedView) {
            this.hasReportedView = true;
            WebViewTracker.reportWebViewPage(this.pageUrl, this.itemType, this.itemValue);
        }
        // The Activity Result API requires registration before the activity reaches STARTED, so
        // this call must stay in code that runs during creation.
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new androidx.constraintlayout.core.state.KindCallback(this, 9));
        this.resultLauncher = registerForActivityResult;
        // The web view gets the same launcher, so activities it starts report through the callback
        // registered above.
        if (webPageBinding32 != null && webPageBinding32.webView != null) {
            webPageBinding32.webView.resultLauncher = registerForActivityResult;
        }
    }

    @Override
    public void initObserve() {
        WebPageBinding3 webPageBinding3 = getMBinding();
        if (webPageBinding3 != null) {
            TopBarBinding topBarBinding = webPageBinding3.titleBar;
            if (topBarBinding != null) {
                View backView = topBarBinding.backIv;
                if (backView != null) {
                    backView.setOnClickListener(new ViewClickListener(this, 0));
                }
            }
        }
        // The close icon is only shown and wired when reporting is enabled (0 is View.VISIBLE);
        // otherwise it keeps its layout visibility.
        if (this.reportWebViewEvent) {
            WebPageBinding3 binding = getMBinding();
            if (binding != null) {
                TopBarBinding topBar = binding.titleBar;
                if (topBar != null) {
                    ImageView closeView = topBar.closeIv;
                    if (closeView != null) {
                        closeView.setVisibility(0);
                        closeView.setOnClickListener(new ViewClickListener(this, 1));
                    }
                }
            }
        }
        // Covers back navigation routed through the dispatcher, alongside the onKeyDown override
        // below.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedHandler(this, 3));
    }

    // Static entry points used by the generated listener classes.
    public static void onCloseClicked(MyWebViewActivity activity, View view) {
        handleCloseClick(activity, view);
    }

    public static void onResultReceived(MyWebViewActivity activity, ActivityResult result) {
        handleResult(activity, result);
    }

    public static void onBackClicked(MyWebViewActivity activity, View view) {
        handleBackClick(activity, view);
    }

    /**
     * Reports only when reporting is on, then asks MyWebView to go back; a false result means no
     * history, so the activity finishes. If the binding or web view is null nothing happens,
     * whereas onKeyDown finishes in that case.
     */
    private static final void handleBackClick(MyWebViewActivity activity, View v) {
        if (activity.reportWebViewEvent) {
            WebViewTracker.reportWebViewClick(activity.pageUrl, "page_back", activity.itemType, activity.itemValue);
        }
        WebPageBinding3 binding = activity.getMBinding();
        if (binding != null) {
            MyWebView myWebView = binding.webView;
            if (myWebView != null && !myWebView.goBack()) {
                activity.finish();
            }
        }
    }

    /**
     * Unlike the back path, page_close is reported whatever reportWebViewEvent holds, then the
     * activity finishes.
     */
    private static final void handleCloseClick(MyWebViewActivity activity, View v) {
        WebViewTracker.reportWebViewClick(activity.pageUrl, "page_close", activity.itemType, activity.itemValue);
        activity.finish();
    }

    /**
     * Passes the result to the web view; it is dropped if the binding or web view is already gone.
     */
    private static final void handleResult(MyWebViewActivity activity, ActivityResult activityResult) {
        WebPageBinding3 binding = activity.getMBinding();
        if (binding != null) {
            MyWebView myWebView = binding.webView;
            if (myWebView != null) {
                myWebView.handleActivityResult(activityResult);
            }
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first; then the SDK WebView is stopped, its page client is cleared
        // so it gets no further callbacks, and it is destroyed.
        super.onDestroy();
        WebPageBinding3 binding = getMBinding();
        if (binding != null) {
            MyWebView myWebView = binding.webView;
            if (myWebView != null) {
                WebView webView = myWebView.webView;
                if (webView != null) {
                    webView.stopLoading();
                    webView.setWebViewClient(null);
                    webView.destroy();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK; every other key keeps the default handling.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        if (this.reportWebViewEvent) {
            WebViewTracker.reportWebViewClick(this.pageUrl, "page_back", this.itemType, this.itemValue);
        }
        WebPageBinding3 webPageBinding3 = getMBinding();
        MyWebView myWebView;
        if (webPageBinding3 != null && (myWebView = webPageBinding3.webView) != null) {
            // Close the page once the web view has no history left.
            if (!myWebView.goBack()) {
                finish();
            }
        } else {
            // Without a binding or web view there is no history to walk, so the page just closes.
            finish();
        }
        // Returning true consumes the back key so the default handling does not run as well.
        return true;
    }
}

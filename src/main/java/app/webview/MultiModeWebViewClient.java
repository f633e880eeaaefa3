/*
 * One WebViewClient serving two screens, chosen by mode. Mode 0 pairs a WebPageBinding2 target
 * with a WebViewActivity owner; any other value pairs a MyWebView target with an optional
 * TitleUpdater owner. target and owner are cast per mode, so a wrong pairing throws
 * ClassCastException at the first callback. When a page finishes, it fills in a title and, for
 * MyWebView, keeps a stack of visited URLs. Load errors are only logged, SSL errors cancel the
 * load, and links whose scheme is not http, https or file are passed to other apps through a VIEW
 * intent.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebSettings;

import app.binding.WebPageBinding2;
import app.core.AppLog;
import logging.LogBuilder;
import app.text.StringUtils;

import com.cylatia.gongduhaoshu.activity.webview.WebViewActivity;
import com.cylatia.gongduhaoshu.view.MyWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Stack;

public final class MultiModeWebViewClient extends WebViewClient {

    /**
     * Only 0 selects the WebViewActivity behaviour; every other value selects the MyWebView
     * behaviour.
     */
    public final int mode;
    public final Object target;
    public final Object owner;

    public MultiModeWebViewClient(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.owner = obj2;
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        String title;
        boolean isNewUrl;
        switch (this.mode) {
            case 0:
                super.onPageFinished(webView, url);
                WebViewActivity webViewActivity = (WebViewActivity) this.owner;
                // The page title is used only when the activity has no title of its own. A null
                // view or null title sets empty text, and the title view is still made visible.
                if (TextUtils.isEmpty(webViewActivity.getTitle())) {
                    if (webView == null || (title = webView.getTitle()) == null) {
                        title = "";
                    }
                    WebPageBinding2 webPageBinding2 = (WebPageBinding2) this.target;
                    webPageBinding2.titleBar.titleTv.setText(title);
                    webPageBinding2.titleBar.titleTv.setVisibility(0);
                }
                break;
            default:
                super.onPageFinished(webView, url);
                if (webView == null || (title = webView.getTitle()) == null) {
                    title = "";
                }
                MyWebView myWebView = (MyWebView) this.target;
                // If MyWebView has no title yet, the page title is taken even when empty. If it
                // already has one, a non-empty page title replaces it while an empty one keeps the
                // old title; for example, stored "Help" with page "" stays "Help".
                if (TextUtils.isEmpty(myWebView.title)) {
                    myWebView.title = title;
                } else {
                    if (title.length() == 0) {
                        title = myWebView.title;
                    }
                    myWebView.title = title;
                }
                TitleUpdater titleUpdater = (TitleUpdater) this.owner;
                if (titleUpdater != null) {
                    // The updater receives the merged title, not the raw page title.
                    titleUpdater.setTitleIfEmpty(myWebView.title);
                }
                // Record the page in the history unless it repeats the last entry
                Stack<String> stack = myWebView.history;
                // Only a repeat of the top entry is skipped. Reloading A with stack [A] pushes
                // nothing, but visiting A, B, A gives [A, B, A]. With a null webView, null is
                // compared and pushed in place of a URL.
                if (stack.empty()) {
                    isNewUrl = true;
                } else {
                    String lastUrl = stack.peek();
                    isNewUrl = !lastUrl.equals(webView != null ? webView.getUrl() : null);
                }
                if (isNewUrl) {
                    stack.push(webView != null ? webView.getUrl() : null);
                }
                break;
        }
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        switch (this.mode) {
            case 0:
                // For code -2 this logs "WebViewActivity onReceivedError code=-2 desc=...
                // url=...", with a null description or URL written as empty text. super is not
                // called in either mode.
                AppLog.logError(LogBuilder.start("WebViewActivity onReceivedError code=", errorCode, " desc=").append(description == null ? "" : description).append(" url=").append(failingUrl == null ? "" : failingUrl).toString());
                break;
            default:
                AppLog.logError(LogBuilder.start("MyWebView onReceivedError code=", errorCode, " desc=").append(description == null ? "" : description).append(" url=").append(failingUrl == null ? "" : failingUrl).toString());
                break;
        }
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        switch (this.mode) {
            case 0:
                // Cancelling the handler aborts the load that hit the certificate error instead of
                // proceeding. The page's settings are then switched to never allow mixed content;
                // the null check covers a missing handler.
                if (sslErrorHandler != null) {
                    sslErrorHandler.cancel();
                }
                ((WebPageBinding2) this.target).webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                break;
            default:
                if (sslErrorHandler != null) {
                    sslErrorHandler.cancel();
                }
                ((MyWebView) this.target).webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                break;
        }
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            case 0: {
                // Returning false lets the WebView load the URL itself, and true means the app
                // took it. Requests without a URL, and http, https or file URLs, always stay in
                // the WebView in this mode.
                Uri uri = webResourceRequest != null ? webResourceRequest.getUrl() : null;
                boolean handled = false;
                if (uri != null) {
                    String scheme = uri.getScheme();
                    if (scheme == null) {
                        scheme = "";
                    }
                    boolean isWeb = StringUtils.equals(scheme, "http", true) || StringUtils.equals(scheme, "https", true);
                    boolean isFile = StringUtils.equals(scheme, "file", true);
                    // Other schemes are handed to the system
                    if (!isWeb && !isFile) {
                        // If no app can take the VIEW intent, startActivity throws and handled
                        // stays false, so the WebView gets the URL back.
                        try {
                            ((WebViewActivity) this.owner).startActivity(new Intent("android.intent.action.VIEW", uri));
                            handled = true;
                        } catch (Exception e) {
                            handled = false;
                        }
                    }
                }
                return handled;
            }
            default: {
                Uri uri = webResourceRequest != null ? webResourceRequest.getUrl() : null;
                if (uri != null) {
                    String scheme = uri.getScheme();
                    if (scheme == null) {
                        scheme = "";
                    }
                    boolean isWeb = StringUtils.equals(scheme, "http", true) || StringUtils.equals(scheme, "https", true);
                    boolean isFile = StringUtils.equals(scheme, "file", true);
                    if (!isWeb && !isFile) {
                        // The two app schemes and the h5 host are compared case-insensitively,
                        // just as the web schemes are.
                        boolean isAppScheme = StringUtils.equals(scheme, "youshugd", true) || StringUtils.equals(scheme, "xueliapp", true);
                        MyWebView myWebView = (MyWebView) this.target;
                        // App links with host "h5" carry the page to open in the "url" parameter
                        if (isAppScheme && StringUtils.equals(uri.getHost(), "h5", true)) {
                            String queryParameter = uri.getQueryParameter("url");
                            if (queryParameter != null && !StringUtils.isBlank(queryParameter)) {
                                myWebView.webView.loadUrl(queryParameter);
                            }
                            // A missing or blank "url" parameter still returns true, so such a
                            // link is consumed and nothing is loaded.
                            return true;
                        }
                        try {
                            // Any other custom scheme goes to whichever app handles it, started
                            // from the MyWebView's context. On failure the method falls through
                            // and returns false.
                            myWebView.getContext().startActivity(new Intent("android.intent.action.VIEW", uri));
                            return true;
                        } catch (Exception e) {
                            // No handler for the scheme; let the WebView deal with it
                        }
                    }
                }
                return false;
            }
        }
    }
}

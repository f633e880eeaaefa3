/*
 * WebViewClient for two hosts passed as target, chosen by mode. Mode 0 drives a
 * WebViewOnlyShowActivity and mode 1 a CaptchaDialog. For the activity, it shows the page title on
 * one ellipsized line, cancels loads with SSL errors, and sends non-web links to other apps; for
 * the two app schemes with host h5, it loads the embedded http(s) page in place. For the dialog,
 * it runs a loading animation from page start to page finish and otherwise keeps the superclass
 * behaviour. A value other than 0 or 1 gets dialog handling on page finish, but the default on
 * page start.
 */
package app.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.WebPageBinding4;
import app.dialog.CaptchaDialog;
import app.text.StringUtils;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.activity.webview.WebViewOnlyShowActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public final class OnlyShowWebViewClient extends WebViewClient {

    public final int mode;
    public final Object target;

    /**
     * The argument order is target then mode, unlike MultiModeWebViewClient, which takes the mode
     * first.
     */
    public OnlyShowWebViewClient(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        switch (this.mode) {
            case 0:
                super.onPageFinished(webView, url);
                // A null view or null title becomes an empty title. The binding or its title view
                // may be absent, in which case nothing is shown.
                String title = webView != null ? webView.getTitle() : null;
                if (title == null) {
                    title = "";
                }
                WebViewOnlyShowActivity webViewOnlyShowActivity = (WebViewOnlyShowActivity) this.target;
                WebPageBinding4 mBinding = webViewOnlyShowActivity.getMBinding();
                TextView textView = mBinding != null ? mBinding.titleTv : null;
                if (textView != null) {
                    textView.setText(title);
                    // One line with an END ellipsis cuts a long title to a single line ending in
                    // an ellipsis.
                    textView.setMaxLines(1);
                    textView.setSingleLine(true);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    break;
                }
                break;
            default:
                super.onPageFinished(webView, url);
                CaptchaDialog captchaDialog = (CaptchaDialog) this.target;
                // Hides the loading layout (8 is View.GONE) and stops the icon animation started
                // in onPageStarted; both views are null-checked.
                View view = captchaDialog.loadingLayout;
                if (view != null) {
                    view.setVisibility(8);
                }
                ImageView imageView = (ImageView) captchaDialog.loadingIcon;
                if (imageView != null) {
                    imageView.clearAnimation();
                }
                break;
        }
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        switch (this.mode) {
            // Only mode 1 starts the animation, which is loaded again from the dialog's context
            // each time a page starts.
            case 1:
                super.onPageStarted(webView, url, bitmap);
                CaptchaDialog captchaDialog = (CaptchaDialog) this.target;
                Animation animation = AnimationUtils.loadAnimation(captchaDialog.getContext(), R.anim.bv);
                ImageView imageView = (ImageView) captchaDialog.loadingIcon;
                if (imageView != null) {
                    imageView.startAnimation(animation);
                    break;
                }
                break;
            default:
                super.onPageStarted(webView, url, bitmap);
                break;
        }
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        switch (this.mode) {
            case 0:
                // The load is cancelled and the page's mixed content mode becomes never-allow. The
                // web view is reached through the activity's binding.
                if (sslErrorHandler != null) {
                    sslErrorHandler.cancel();
                }
                WebPageBinding4 mBinding = ((WebViewOnlyShowActivity) this.target).getMBinding();
                // The webView parameter is reused to hold the binding's web view, and settings
                // stay null if the binding or its view is missing.
                WebSettings settings = (mBinding == null || (webView = mBinding.webview) == null) ? null : webView.getSettings();
                if (settings != null) {
                    settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                    break;
                }
                break;
            default:
                // Other modes leave SSL errors to the superclass.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                break;
        }
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            case 0: {
                Uri url = webResourceRequest != null ? webResourceRequest.getUrl() : null;
                if (url == null) {
                    return false;
                }
                String scheme = url.getScheme();
                if (scheme == null) {
                    scheme = "";
                }
                boolean isWeb = StringUtils.equals(scheme, "http", true) || StringUtils.equals(scheme, "https", true);
                boolean isFile = StringUtils.equals(scheme, "file", true);
                // Requests without a URL, and http, https or file URLs, load in the WebView as
                // usual.
                if (isWeb || isFile) {
                    return false;
                }
                boolean isAppScheme = StringUtils.equals(scheme, "youshugd", true) || StringUtils.equals(scheme, "xueliapp", true);
                WebViewOnlyShowActivity webViewOnlyShowActivity = (WebViewOnlyShowActivity) this.target;
                // Any other scheme, or an app scheme whose host is not h5, goes out as a VIEW
                // intent. If no app takes it, the error is logged and false hands the URL back to
                // the WebView.
                if (!isAppScheme || !StringUtils.equals(url.getHost(), "h5", true)) {
                    try {
                        webViewOnlyShowActivity.startActivity(new Intent("android.intent.action.VIEW", url));
                    } catch (Exception e) {
                        com.kwad.components.ad.feed.widget.s_2.n(e, new StringBuilder("WebViewOnlyShowActivity open scheme failed: "));
                        return false;
                    }
                    return true;
                }
                // App links with host "h5" carry the web page to open in the "url" parameter
                String queryParameter = url.getQueryParameter("url");
                // The embedded page is loaded only if its own scheme is http or https. A url value
                // with a file or javascript scheme, or with none, is dropped.
                String pageScheme = queryParameter != null ? Uri.parse(queryParameter).getScheme() : null;
                if (queryParameter != null && !StringUtils.isBlank(queryParameter)
                        && (StringUtils.equals(pageScheme, "http", true) || StringUtils.equals(pageScheme, "https", true))) {
                    WebPageBinding4 mBinding = webViewOnlyShowActivity.getMBinding();
                    if (mBinding != null) {
                        WebView pageView = mBinding.webview;
                        if (pageView != null) {
                            pageView.loadUrl(queryParameter);
                        }
                    }
                }
                // The app link is consumed either way, so the WebView never tries to load the
                // custom scheme itself.
                return true;
            }
            default:
                // Other modes keep the superclass's URL handling.
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }
}

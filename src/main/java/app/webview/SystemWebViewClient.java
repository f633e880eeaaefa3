/*
 * Controls WebView navigation for SystemWebViewActivity. http, https and file links stay in the
 * WebView, and other schemes open externally through ACTION_VIEW. When a page finishes, its title
 * goes to the activity and the progress bar is hidden. SSL errors cancel the load. Both
 * shouldOverrideUrlLoading overloads go through shouldOpenExternally.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.binding.WebPageBinding;
import app.checks.AppUtils;
import kotlin.Result.Failure;
import app.text.StringUtils;

import com.cylatia.gongduhaoshu.activity.webview.SystemWebViewActivity;

public final class SystemWebViewClient extends WebViewClient {

    public final SystemWebViewActivity activity;
    public final WebPageBinding binding;

    public SystemWebViewClient(SystemWebViewActivity activity, WebPageBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(
            WebView view,
            WebResourceRequest request
    ) {
        // A null request or URI returns false, which lets the WebView load the request itself.
        Uri uri = request == null ? null : request.getUrl();
        if (uri == null) {
            return false;
        }

        return shouldOpenExternally(uri);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(
            WebView view,
            String url
    ) {
        Object parsed;
        try {
            // A null url is parsed as the empty string.
            parsed = Uri.parse(url == null ? "" : url);
        } catch (Throwable e) {
            // If parsing throws, the value from AppUtils.createFailure replaces the Uri. The next
            // line treats a kotlin Result Failure as no URI, and no URI means no override.
            parsed = AppUtils.createFailure(e);
        }
        Uri uri = parsed instanceof Failure ? null : (Uri) parsed;
        if (uri == null) {
            return false;
        }

        return shouldOpenExternally(uri);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // A null view or title sends an empty string to updateTitle.
        String title = view == null ? null : view.getTitle();
        activity.updateTitle(title == null ? "" : title);
        if (binding.progressBar != null) {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onReceivedError(
            WebView view,
            WebResourceRequest request,
            WebResourceError error
    ) {
    }

    @Override
    public final void onReceivedSslError(
            WebView view,
            SslErrorHandler handler,
            SslError error
    ) {
        if (handler != null) {
            // Cancelling refuses the page that has the certificate error. A null handler is simply
            // skipped.
            handler.cancel();
        }
    }

    public final boolean shouldOpenExternally(Uri uri) {
        String scheme = uri.getScheme();
        if (StringUtils.equalsIgnoreCase(
                scheme == null ? "" : scheme,
                "http",
                true
        ) || StringUtils.equalsIgnoreCase(
                scheme == null ? "" : scheme,
                "https",
                true
        ) || StringUtils.equalsIgnoreCase(
                scheme == null ? "" : scheme,
                "file",
                true
        )) {
            return false;
        }

        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } catch (Exception ignore) {
            // If the intent cannot be started, the WebView is left to load the URI itself.
            return false;
        }
    }
}

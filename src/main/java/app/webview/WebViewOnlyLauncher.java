/*
 * Starts WebViewOnlyShowActivity with the given URL in the "url" extra, after both arguments are
 * checked non-null. No intent flags are added.
 */
package app.webview;

import android.content.Context;
import android.content.Intent;

import app.checks.AppUtils;

import com.cylatia.gongduhaoshu.activity.webview.WebViewOnlyShowActivity;

public final class WebViewOnlyLauncher {

    public static void openUrl(Context context, String url) {
        AppUtils.checkNotNullParameter(context, "context");
        AppUtils.checkNotNullParameter(url, "url");
        context.startActivity(new Intent(context, WebViewOnlyShowActivity.class).putExtra("url", url));
    }
}

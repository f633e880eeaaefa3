/*
 * Opens MyWebViewActivity for a URL and title. URLs containing "goods?goods_id" must first pass
 * AppContextHolder.checkLogin, and nothing opens when that check fails.
 */
package app.webview;

import android.content.Context;
import android.content.Intent;

import app.config.url.AppContextHolder;
import app.text.StringUtils;

import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity;

public final class WebViewLauncher {

    public void openUrl(Context context, String url, String title) {
        // Only this substring triggers the login gate. Every other URL opens directly.
        if (StringUtils.contains(url, "goods?goods_id", false)) {
            // checkLogin is called with true. A false return ends the method without starting the
            // page.
            if (AppContextHolder.checkLogin(context, true)) {
                startWebViewActivity(this, context, url, title);
            }
            return;
        }
        startWebViewActivity(this, context, url, title);
    }

    /**
     * The url is sent as both "url" and "page_url". Event reporting is off, and item_type and
     * item_value are explicitly null.
     */
    public static void startWebViewActivity(WebViewLauncher launcher, Context context, String url, String title) {
        Intent intent = new Intent(context, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("page_url", url);
        intent.putExtra("report_webview_event", false);
        intent.putExtra("item_type", (String) null);
        intent.putExtra("item_value", (String) null);
        context.startActivity(intent);
    }
}

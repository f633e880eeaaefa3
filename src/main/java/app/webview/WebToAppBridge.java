/*
 * Exposes webToApp to page JavaScript so that a page can ask WebViewOnlyShowActivity to open a
 * target. The message is either a plain string or a JSON object from which one target field is
 * picked. The activity then normalizes the value and handles it on the UI thread. Any exception
 * while parsing is swallowed, so a malformed message does nothing.
 */
package app.webview;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.checks.AppUtils;
import app.text.StringUtils;

import com.cylatia.gongduhaoshu.activity.webview.WebViewOnlyShowActivity;

import org.json.JSONObject;

public final class WebToAppBridge {
    public final WebViewOnlyShowActivity activity;

    public WebToAppBridge(WebViewOnlyShowActivity webViewOnlyShowActivity) {
        this.activity = webViewOnlyShowActivity;
    }

    /**
     * This annotation is what lets page script call the method once the bridge object is added to
     * the web view.
     */
    @JavascriptInterface
    public final void webToApp(String message) {
        WebViewOnlyShowActivity webViewOnlyShowActivity = this.activity;
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            AppUtils.checkNotNull(message);
            String value = StringUtils.trim(message).toString();
            // A JSON payload carries the target in "data.scheme", "scheme", "path" or "url"
            if (StringUtils.startsWith(value, "{", false)) {
                JSONObject json = new JSONObject(value);
                JSONObject data = json.has("data") ? json.optJSONObject("data") : null;
                if (data != null && data.has("scheme")) {
                    value = data.optString("scheme");
                    AppUtils.requireNotNull(value, "optString(...)");
                } else if (json.has("scheme")) {
                    value = json.optString("scheme");
                    AppUtils.requireNotNull(value, "optString(...)");
                } else if (json.has("path")) {
                    value = json.optString("path");
                    AppUtils.requireNotNull(value, "optString(...)");
                } else if (json.has("url")) {
                    value = json.optString("url");
                    AppUtils.requireNotNull(value, "optString(...)");
                }
            }
            // An empty picked value, as with {"url":""}, ends here with nothing done.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            String normalized = webViewOnlyShowActivity.normalizeSchemeValue(value);
            // Bridge calls come on a background thread; the page's web view is used on the main one
            webViewOnlyShowActivity.runOnUiThread(() -> webViewOnlyShowActivity.handleUrl(normalized));
        } catch (Exception unused) {
            // Malformed messages are ignored
        }
    }
}

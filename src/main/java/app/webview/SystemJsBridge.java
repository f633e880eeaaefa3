/*
 * Exposes webToApp to page JavaScript. It reduces a plain-string or JSON payload to one target
 * string and normalizes it through the activity. http, https and file targets load in the
 * activity's WebView on the UI thread, and any other scheme is handed to the system with
 * ACTION_VIEW. Every exception, such as a malformed JSON object or no app for the intent, is
 * swallowed.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.binding.WebPageBinding;
import app.text.StringUtils;

import com.cylatia.gongduhaoshu.activity.webview.SystemWebViewActivity;

import org.json.JSONObject;

public final class SystemJsBridge {

    public final SystemWebViewActivity activity;

    public SystemJsBridge(SystemWebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void webToApp(String payload) {
        // A null or empty payload does nothing.
        if (TextUtils.isEmpty(payload)) {
            return;
        }

        try {
            String value = StringUtils.trim(payload).toString();

            // 兼容 {"data":{"scheme":"..."}}、{"scheme":"..."}、{"path":"..."} 等常见结构
            if (StringUtils.startsWith(value, "{", false)) {
                JSONObject json = new JSONObject(value);
                // optJSONObject returns null when "data" is not an object, so
                // {"data":"x","url":"y"} falls through to "url".
                JSONObject data = json.has("data") ? json.optJSONObject("data") : null;

                // Key precedence is data.scheme, then scheme, then path, then url. For example,
                // {"scheme":"a","url":"b"} yields "a". If none of these keys exist, the raw JSON
                // text is kept as the value.
                if (data != null && data.has("scheme")) {
                    value = data.optString("scheme");
                } else if (json.has("scheme")) {
                    value = json.optString("scheme");
                } else if (json.has("path")) {
                    value = json.optString("path");
                } else if (json.has("url")) {
                    value = json.optString("url");
                }
            }

            // An empty chosen value, such as {"path":""}, stops here.
            if (TextUtils.isEmpty(value)) {
                return;
            }

            String resolved = activity.normalizeSchemeValue(value);
            Uri uri = Uri.parse(resolved);
            String scheme = uri.getScheme();
            // A URI without a scheme, such as "page/1", compares as "" and therefore goes to
            // ACTION_VIEW. Comparisons ignore case, so "FILE:" counts as a file.
            boolean isFile = StringUtils.equalsIgnoreCase(
                    scheme == null ? "" : scheme,
                    "file",
                    true
            );

            if (StringUtils.equalsIgnoreCase(
                    scheme == null ? "" : scheme,
                    "http",
                    true
            ) || StringUtils.equalsIgnoreCase(
                    scheme == null ? "" : scheme,
                    "https",
                    true
            ) || isFile) {
                WebPageBinding binding = activity.getMBinding();
                // If the WebView is not bound, web and file targets are dropped silently.
                if (binding != null && binding.webview != null) {
                    // 桥接方法运行在后台线程，WebView 只能在主线程调用
                    activity.runOnUiThread(() -> {
                        // 本地文件只允许从本地页面打开
                        if (isFile && !isFileUrl(binding.webview.getUrl())) {
                            return;
                        }
                        // The file check reads the WebView's URL at run time on the UI thread, not
                        // at the moment the bridge was called.
                        binding.webview.loadUrl(resolved);
                    });
                }
            } else {
                // If no app handles the URI, the thrown exception is caught by the handler below.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        } catch (Exception ignore) {
            // 忽略桥接异常
        }
    }

    /**
     * Returns true only for a URL whose parsed scheme is file, ignoring case. A null or empty URL
     * returns false.
     */
    private static boolean isFileUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String current = Uri.parse(url).getScheme();
        return current != null && StringUtils.equalsIgnoreCase(current, "file", true);
    }
}

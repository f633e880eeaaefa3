/*
 * Gives page JavaScript a webToApp entry for WebViewActivity. The payload, either a string or a
 * JSON object, is narrowed to one target and normalized by the activity. http, https and file
 * targets load in the WebView on the UI thread, and other schemes go out through ACTION_VIEW. Any
 * exception in these steps is swallowed.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.binding.WebPageBinding2;
import app.text.StringUtils;

import com.cylatia.gongduhaoshu.activity.webview.WebViewActivity;

import org.json.JSONObject;

public final class WebJsBridge {

    public final WebViewActivity activity;

    public WebJsBridge(WebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void webToApp(String payload) {
        // Null or empty payloads are ignored.
        if (TextUtils.isEmpty(payload)) {
            return;
        }

        try {
            String json = StringUtils.trim(payload).toString();

            if (StringUtils.startsWith(json, "{", false)) {
                JSONObject source = new JSONObject(json);
                // A "data" value that is not a JSON object yields null here, so the other keys are
                // checked next.
                JSONObject data = source.has("data") ? source.optJSONObject("data") : null;

                // Lookup order is data.scheme, scheme, path, url. {"path":"a","url":"b"} gives
                // "a". If no key matches, json keeps the whole object text.
                if (data != null && data.has("scheme")) {
                    json = data.optString("scheme");
                } else if (source.has("scheme")) {
                    json = source.optString("scheme");
                } else if (source.has("path")) {
                    json = source.optString("path");
                } else if (source.has("url")) {
                    json = source.optString("url");
                }
            }

            // An empty extracted target, for example {"url":""}, ends the call.
            if (TextUtils.isEmpty(json)) {
                return;
            }

            String scheme = activity.normalizeSchemeValue(json);
            Uri parsed = Uri.parse(scheme);

            String value = parsed.getScheme();
            // A null scheme compares as "", so schemeless targets take the ACTION_VIEW branch.
            // Matching ignores case.
            boolean isFile = StringUtils.equalsIgnoreCase(
                    value == null ? "" : value,
                    "file",
                    true
            );

            if (StringUtils.equalsIgnoreCase(
                    value == null ? "" : value,
                    "http",
                    true
            ) || StringUtils.equalsIgnoreCase(
                    value == null ? "" : value,
                    "https",
                    true
            ) || isFile) {
                WebPageBinding2 binding = activity.getMBinding();
                // If there is no bound webView, web and file targets are discarded.
                if (binding != null && binding.webView != null) {
                    // 桥接方法运行在后台线程，WebView 只能在主线程调用
                    activity.runOnUiThread(() -> {
                        // A file target loads only when the page showing at run time is itself a
                        // file URL.
                        if (isFile && !isFileUrl(binding.webView.getUrl())) {
                            return;
                        }
                        binding.webView.loadUrl(scheme);
                    });
                }
            } else {
                // An ActivityNotFoundException from here falls into the empty catch.
                activity.startActivity(
                        new Intent(
                                Intent.ACTION_VIEW,
                                parsed
                        )
                );
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns true only when the URL's scheme is file, ignoring case. A null or empty URL returns
     * false.
     */
    private static boolean isFileUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String current = Uri.parse(url).getScheme();
        return current != null && StringUtils.equalsIgnoreCase(current, "file", true);
    }
}

/*
 * Exposes methods that page JavaScript can call on MyWebView. webToApp accepts a plain link or a
 * JSON object and takes the link from data.scheme, scheme, path or url, in that order. It
 * unescapes the link, drops file links, loads http and https in the page, and hands any other
 * scheme to the system as a VIEW intent. resetNavigationBartitle stores a title from JSON on the
 * view and posts an ActionRunnable to apply it.
 */
package app.shortvideo;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.constraintlayout.helper.widget.ActionRunnable;

import app.core.AppLog;
import app.text.StringUtils;

import com.cylatia.gongduhaoshu.view.MyWebView;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebAppBridge {
    public final MyWebView myWebView;

    public WebAppBridge(MyWebView myWebView) {
        this.myWebView = myWebView;
    }

    @JavascriptInterface
    public final void webToApp(String str) {
        MyWebView myWebView = this.myWebView;
        AppLog.logError("webToApp:" + str);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            String target = StringUtils.trim(str).toString();
            // Only text starting with "{" is parsed as JSON. If none of the four keys is present,
            // target keeps the whole text.
            if (StringUtils.startsWith(target, "{", false)) {
                JSONObject root = new JSONObject(target);
                JSONObject data = root.has("data") ? root.optJSONObject("data") : null;
                if (data != null && data.has("scheme")) {
                    target = data.optString("scheme");
                } else if (root.has("scheme")) {
                    target = root.optString("scheme");
                } else if (root.has("path")) {
                    target = root.optString("path");
                } else if (root.has("url")) {
                    target = root.optString("url");
                }
            }
            if (TextUtils.isEmpty(target)) {
                return;
            }
            String link = StringUtils.replace(StringUtils.trim(target).toString(), "\\u0026", "&");
            try {
                // This also turns entities such as "&amp;" into "&".
                link = Html.fromHtml(link, 0).toString();
            } catch (Throwable ignored) {
                // keep the link as it is when HTML unescaping fails
            }
            Uri uri = Uri.parse(link);
            String scheme = uri.getScheme();
            // A link without a scheme gets an empty one, which falls into the intent branch below.
            if (scheme == null) {
                scheme = "";
            }
            // local files are not opened from page requests
            if (StringUtils.equals(scheme, "file", true)) {
                return;
            }
            // web links stay in the page, anything else is handed to the system
            if (!StringUtils.equals(scheme, "http", true) && !StringUtils.equals(scheme, "https", true)) {
                // If no app can handle the URI, startActivity throws; the outer catch logs it and
                // nothing else happens.
                myWebView.getContext().startActivity(new Intent("android.intent.action.VIEW", uri));
            } else {
                // bridge methods run on a background thread; the web view is called on the main one
                String page = link;
                myWebView.post(() -> myWebView.webView.loadUrl(page));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public final void resetNavigationBartitle(String str) throws JSONException {
        AppLog.logError("resetNavigationBartitle:".concat(str));
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Malformed JSON is not caught here; JSONException propagates to the JavaScript bridge.
        JSONObject root = new JSONObject(str);
        // optString gives an empty string when title is missing, so the stored title is then
        // cleared.
        String title = root.optString("title");
        MyWebView view = this.myWebView;
        view.title = title;
        // The title is applied by a runnable posted to the view, not inside this bridge call.
        view.post(new ActionRunnable(view, 22));
    }
}

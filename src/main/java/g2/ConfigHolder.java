/*
 * Ties a WebView page to its hosting activity. Navigation and reload go to the WebView, while
 * finishing closes the whole activity; ConfigCallback calls into it from posted runnables.
 */
package g2;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import ad.callback.AdCallbackAdapter;
import app.local.DataManager;

public class ConfigHolder {
    /**
     * Static, so one count is shared by every instance in the process.
     */
    public static int loginCount;

    public final Activity activity;
    public final WebView webView;
    public final Map<String, ConfigItem> entries = new HashMap<>();
    public JsPromptResult pendingPrompt;
    public AdCallbackAdapter callback;
    public DataManager dataManager;

    public ConfigHolder(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void finishPage() {
        activity.finish();
    }

    public void reloadPage() {
        webView.reload();
    }
}

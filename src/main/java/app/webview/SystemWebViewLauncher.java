/*
 * Starts SystemWebViewActivity for a URL, passing the "url" extra and hideNavgationBar set to
 * false.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cylatia.gongduhaoshu.activity.webview.SystemWebViewActivity;

public final class SystemWebViewLauncher {

    public static void startSystemWebView(SystemWebViewLauncher launcher, Context context, String url) {
        Intent intent = new Intent(context, SystemWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("hideNavgationBar", false);
        // A non-Activity context has no task to start into. Without FLAG_ACTIVITY_NEW_TASK,
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

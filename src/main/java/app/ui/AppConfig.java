package app.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.config.url.AppContextHolder;

/**
 * Build flags: whether this is a debuggable (test) build, which selects the test servers and
 * full, unmasked log values.
 */
public final class AppConfig {

    public static boolean isDebug() {
        Context context = AppContextHolder.getContext();
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

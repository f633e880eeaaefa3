package app.checks;

import android.app.Activity;
import android.content.Context;

import java.io.File;

/**
 * Checks the picker screens make before they touch a context: whether its activity is gone, and
 * where the app's own files live.
 */
public final class AppLog {

    /** True when there is no activity or it is finishing or destroyed. */
    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** A context can be used unless it is missing or its activity is gone. */
    public static boolean isValidContext(Context context) {
        if (context instanceof Activity) {
            return !isActivityDestroyed((Activity) context);
        }
        return context != null;
    }

    /** The folder that holds the app's external files and caches, or its internal files folder. */
    public static String getAppDirectory(Context context) {
        File external = context.getExternalFilesDir(null);
        File dir = external != null && external.getParentFile() != null ? external.getParentFile() : context.getFilesDir();
        return dir.getAbsolutePath();
    }
}

package helper;

import android.app.Activity;

import app.checks.FileUtils;

/**
 * Records a failed start of another app's page for the pay's business log.
 */
public final class AdUtils {

    private AdUtils() {
    }

    public static void handleFailure(Activity activity, Object logInfo, String reason) {
        FileUtils.recordEvent(logInfo, "biz", reason, activity != null ? activity.getClass().getName() : "no activity");
    }
}

package app.ui;

import android.content.Context;

/**
 * Version name and device id as the server expects them in cookies and headers.
 */
public final class DeviceInfo {

    public static String getVersionName(Context context) {
        return AppUtils.Companion.getVersionName(context);
    }

    /** The app's own device id: the UUID created once and kept in the preferences. */
    public static String getDeviceId() {
        return AppUtils.Companion.getOrCreateUuid();
    }

    /** The same id for callers that pass a context; fallback if no id can be had. */
    public static String getDeviceId(Context context, String fallback) {
        String id = getDeviceId();
        return id == null || id.isEmpty() ? fallback : id;
    }
}

package app.shared;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * The install channel from the manifest, the push layer's log lines (tag "mcssdk") and the hex
 * digit reader of the key decoder.
 */
public final class ChannelUtils {
    private static final String TAG = "mcssdk";

    /** The "UMENG_CHANNEL" meta-data of the manifest, or null when it is missing. */
    public static String readChannel(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
        return channel == null ? null : String.valueOf(channel);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    /** The value of one hex digit, or -1 when c is not one. */
    public static int hexValue(char c) {
        return Character.digit(c, 16);
    }
}

package app.util;

import android.content.Context;

/** Names the resource entry of a config key: the prefix, then the path and key as a resource name. */
public final class KeyUtils {
    private KeyUtils() {
    }

    public static String buildKey(Context context, String path, String prefix, String key) {
        String name = (path == null || path.isEmpty() || path.equals("/")) ? key : path + "/" + key;
        return prefix + name.replaceAll("[^A-Za-z0-9_]", "_");
    }
}

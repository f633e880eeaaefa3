package com.lorradex.al;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands a permission outcome from the delegate activity to whoever waits for it under the same
 * tag; each waiting callback hears one outcome and is then dropped.
 */
public final class PermissionNotifier {
    public static final Map<String, PermissionCallback> listeners = new ConcurrentHashMap<>();

    private PermissionNotifier() {
    }

    public static void notifyGranted(String tag) {
        PermissionCallback callback = tag == null ? null : listeners.remove(tag);
        if (callback != null) {
            callback.onGranted();
        }
    }

    public static void notifyDenied(String tag, String permission) {
        PermissionCallback callback = tag == null ? null : listeners.remove(tag);
        if (callback != null) {
            callback.onDenied(permission);
        }
    }
}

/*
 * Compares ContextCompat's permission check with PERMISSION_GRANTED, so a denied permission gives
 * false.
 */
package app.compat;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Whether the app holds a runtime permission now.
 */
public final class AdLoadDispatcher {

    private AdLoadDispatcher() {
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}

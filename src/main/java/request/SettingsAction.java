/*
 * Records all-files access under its own name even before API 30. There, granted write storage
 * stands for it, and an answer about read and write storage becomes that one entry.
 */
package request;

import android.Manifest;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.Map;

/**
 * The chain step for access to all files: its settings screen from Android 11 on, the storage
 * permissions before.
 */
public final class SettingsAction extends PermissionTask {
    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    public SettingsAction(PermissionRequest request) {
        super(request);
    }

    @Override
    public void request() {
        if (!request.specialPermissions.contains(MANAGE_EXTERNAL_STORAGE)) {
            proceed();
            return;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            requestSpecial(MANAGE_EXTERNAL_STORAGE, settingsIntent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION));
        } else if (isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            grant(MANAGE_EXTERNAL_STORAGE);
            proceed();
        } else {
            askPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    @Override
    protected boolean isSpecialGranted() {
        // Below API 30 this is false, though that branch of request never reaches requestSpecial.
        return Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager();
    }

    @Override
    public void onPermissionsResult(Map<String, Boolean> result) {
        // Only the write answer decides: a denied read with granted write still records the access
        // as granted, and a denial here is never permanent.
        if (Boolean.TRUE.equals(result.get(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            grant(MANAGE_EXTERNAL_STORAGE);
        } else {
            deny(MANAGE_EXTERNAL_STORAGE, false);
        }
        proceed();
    }
}

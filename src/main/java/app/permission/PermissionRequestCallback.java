package app.permission;

import com.cylatia.gongduhaoshu.activity.setting.SettingActivity;

import java.io.File;

import app.ui.AppUtils;
import permission.PermissionCallback;

/**
 * Storage permission answer for the setting page's "clear cache": once granted, the app's cache
 * folder is deleted and the shown cache size is read again; without it nothing is deleted.
 */
public final class PermissionRequestCallback implements PermissionCallback {
    public final SettingActivity activity;
    public final int kind;

    public PermissionRequestCallback(SettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean granted) {
        if (!granted) {
            AppUtils.showToastText("需要存储权限才能清除缓存");
            return;
        }
        String path = AppUtils.getCacheDirPath();
        if (path.length() > 0) {
            AppUtils.deleteRecursively(new File(path));
        }
        AppUtils.showToastText("清除成功");
        activity.initData();
    }
}

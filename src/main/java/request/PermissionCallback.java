package request;

import com.cylatia.gongduhaoshu.activity.setting.profile.EditAreaActivity;

public final class PermissionCallback implements permission.PermissionCallback {
    public final EditAreaActivity activity;
    public final int kind;

    public PermissionCallback(EditAreaActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            activity.gpsLocation();
        }
    }
}

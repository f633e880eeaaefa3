package grant;

import com.cylatia.gongduhaoshu.activity.setting.profile.ProfileActivity;

public final class PermissionCallback implements permission.PermissionCallback {
    public final ProfileActivity activity;
    public final int kind;

    public PermissionCallback(ProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            activity.addPhotoViewClick();
        }
    }
}

package interaction;

import com.cylatia.gongduhaoshu.activity.setting.HelpActivity;

import permission.PermissionCallback;

/**
 * The camera and media permission answer of the feedback page: once granted, the add-photo choice
 * (camera or album) opens; without it nothing happens.
 */
public final class NativeInteractionListener implements PermissionCallback {
    public final HelpActivity activity;
    public final int kind;

    public NativeInteractionListener(HelpActivity activity, int kind) {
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

package request;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Set;

/**
 * The state of one run-time permission request as its chain of steps works through it: what was
 * asked, what came back, the screen that asks, and the callbacks for reasons, settings and the
 * result.
 */
public final class PermissionRequest {
    public int primaryColor;
    public int secondaryColor;
    /** The activity's orientation before the request locked it; -1 when it was not locked. */
    public int originalOrientation;

    public Set<String> normalPermissions;
    public Set<String> specialPermissions;
    public Set<String> grantedPermissions;
    public Set<String> deniedPermissions;
    public Set<String> permanentDeniedPermissions;
    public Set<String> pendingDeniedPermissions;
    public Set<String> pendingPermanentDeniedPermissions;
    public Set<String> forwardPermissions;

    public FragmentActivity activity;
    public Fragment fragment;

    public Object reasonCallback;
    public Object settingsCallback;
    public Object resultCallback;

    /** The explanation dialog on screen, if any; cleared when it is dismissed. */
    public Dialog dialog;

    /** The activity that asks: the fragment's when the request comes from a fragment. */
    public FragmentActivity getActivity() {
        if (fragment != null) {
            FragmentActivity fragmentActivity = fragment.getActivity();
            if (fragmentActivity != null) {
                return fragmentActivity;
            }
        }
        return activity;
    }
}

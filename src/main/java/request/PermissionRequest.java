package request;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Set;

import androidx.constraintlayout.core.state.KindCallback;
import app.income.ActivityEventHandler;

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

    /** The run-time permissions asked for through the system dialog. */
    public Set<String> permissions;
    public Set<String> specialPermissions;
    public Set<String> granted;
    /** Denied, but the system would still ask again (a reason can be shown). */
    public Set<String> rationale;
    /** Denied for good: only the settings screen can grant them now. */
    public Set<String> denied;
    /** Denied for good while a reason dialog was up; reported to the state listener later. */
    public Set<String> pendingDenied;
    public Set<String> pendingPermanentDeniedPermissions;
    public Set<String> forwardPermissions;

    public FragmentActivity activity;
    public Fragment fragment;

    /** Shows why the permissions in rationale are needed and can ask for them again. */
    public ActivityEventHandler callback;
    /** Hears about the permissions denied for good. */
    public KindCallback stateListener;
    public Object resultCallback;
    /** Set when a callback took over the answer: the request then waits instead of going on. */
    public boolean flag;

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

package request;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Map;

import app.coroutine.Scope;
import app.income.ActivityEventHandler;
import app.permission.PermissionFragment;

/**
 * One step of a permission request chain: it asks for its kind of permission (through the
 * request's invisible fragment), records what was granted or denied, then hands on to the next
 * step. The last step ends the request and reports the result.
 */
public abstract class PermissionTask extends Node {
    private static final String FRAGMENT_TAG = "permission_request_fragment";

    public final PermissionRequest request;
    /** Handed to the reason callback and to the permanently-denied listener with their lists. */
    public final Scope rationaleScope = new Scope(this);
    public final Scope deniedScope = new Scope(this);

    protected PermissionTask(PermissionRequest request) {
        this.request = request;
    }

    protected final boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(request.getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    protected final void grant(String permission) {
        request.granted.add(permission);
        request.rationale.remove(permission);
        request.denied.remove(permission);
    }

    protected final void deny(String permission, boolean permanently) {
        request.granted.remove(permission);
        if (permanently) {
            request.denied.add(permission);
            request.rationale.remove(permission);
        } else {
            request.rationale.add(permission);
        }
    }

    /**
     * Asks the system for the run-time permissions of the first step; the fragment hands the answer
     * to IncomeTaskRunner's permission branch.
     */
    protected final void askNormalPermissions(String[] permissions) {
        fragment().askNormal(this, permissions);
    }

    /** Asks the system for run-time permissions; the answer comes to onPermissionsResult. */
    protected final void askPermissions(String[] permissions) {
        fragment().ask(this, permissions);
    }

    /** Opens a settings screen; onSettingsResult runs when the user comes back. */
    protected final void openSettings(Intent intent) {
        fragment().open(this, intent);
    }

    /** Records each answer; a denial the system will not ask about again counts as permanent. */
    public void onPermissionsResult(Map<String, Boolean> result) {
        FragmentActivity activity = request.getActivity();
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            String permission = entry.getKey();
            if (Boolean.TRUE.equals(entry.getValue())) {
                grant(permission);
            } else {
                deny(permission, !activity.shouldShowRequestPermissionRationale(permission));
            }
        }
        proceed();
    }

    /** The special permission this step asked for on a settings screen, if any. */
    private String special;

    /**
     * A permission granted on a settings screen rather than by the system dialog: skipped when not
     * asked for, recorded when already granted, else its settings screen opens.
     */
    protected final void requestSpecial(String permission, Intent settings) {
        if (!request.specialPermissions.contains(permission)) {
            proceed();
            return;
        }
        if (isSpecialGranted()) {
            grant(permission);
            proceed();
            return;
        }
        special = permission;
        openSettings(settings);
    }

    /** Whether this step's special permission is granted now. */
    protected boolean isSpecialGranted() {
        return false;
    }

    public void onSettingsResult() {
        String permission = special;
        special = null;
        if (permission != null) {
            if (isSpecialGranted()) {
                grant(permission);
            } else {
                deny(permission, false);
            }
        }
        proceed();
    }

    /** The app's own page in a settings screen. */
    protected final Intent settingsIntent(String action) {
        return new Intent(action, android.net.Uri.parse("package:" + request.getActivity().getPackageName()));
    }

    @Override
    public void proceed() {
        if (next != null) {
            next.request();
        } else {
            finish();
        }
    }

    /** Ends the request: the orientation comes back, the fragment goes, the result is reported. */
    private void finish() {
        FragmentActivity activity = request.getActivity();
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        if (request.originalOrientation != -1) {
            activity.setRequestedOrientation(request.originalOrientation);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        ArrayList<String> denied = new ArrayList<>(request.rationale);
        denied.addAll(request.denied);
        boolean allGranted = denied.isEmpty();
        Object callback = request.resultCallback;
        if (callback instanceof ActivityEventHandler) {
            ((ActivityEventHandler) callback).onPermissionResult(allGranted,
                    new ArrayList<>(request.granted), denied);
        }
    }

    private PermissionFragment fragment() {
        FragmentManager manager = request.getActivity().getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}

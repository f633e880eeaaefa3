/*
 * Handles the install-other-apps step. Below API 26 it records the permission as granted when it
 * was asked for, then moves on. From API 26 the settings screen decides, and isSpecialGranted
 * checks the result again on return.
 */
package request;

import android.os.Build;
import android.provider.Settings;

/** The chain step for installing other apps (the app's "unknown sources" settings screen). */
public final class CancelAction extends PermissionTask {
    private static final String REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";

    public CancelAction(PermissionRequest request) {
        super(request);
    }

    @Override
    public void request() {
        if (Build.VERSION.SDK_INT < 26) {
            if (request.specialPermissions.contains(REQUEST_INSTALL_PACKAGES)) {
                grant(REQUEST_INSTALL_PACKAGES);
            }
            proceed();
            return;
        }
        requestSpecial(REQUEST_INSTALL_PACKAGES, settingsIntent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES));
    }

    @Override
    protected boolean isSpecialGranted() {
        // The SDK check keeps canRequestPackageInstalls, which was added in API 26, from running
        // on older systems.
        return Build.VERSION.SDK_INT >= 26 && request.getActivity().getPackageManager().canRequestPackageInstalls();
    }
}

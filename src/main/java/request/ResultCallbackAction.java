/*
 * Runs one permission chain step chosen by kind. Kind 0 asks for the run-time permissions through
 * the system dialog. The other kinds each ask for one special permission through its settings
 * screen: requestSpecial skips it, records it or opens that screen, and isSpecialGranted checks it
 * again on return.
 */
package request;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Chain steps by kind: 0 the run-time permissions, 1 notifications, 2 drawing over other apps,
 * 3 changing system settings.
 */
public final class ResultCallbackAction extends PermissionTask {
    private static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    private static final String SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";
    private static final String WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";

    /**
     * Selects the branch in both request and isSpecialGranted; request sends every value other
     * than 0, 1 and 2 to the system settings step.
     */
    public final int kind;

    public ResultCallbackAction(PermissionRequest request, int kind) {
        super(request);
        this.kind = kind;
    }

    @Override
    public void request() {
        switch (kind) {
            case 0: {
                List<String> ask = new ArrayList<>();
                for (String permission : request.permissions) {
                    // Permissions that are already granted are recorded now, so the system dialog
                    // opens only when some remain.
                    if (isGranted(permission)) {
                        grant(permission);
                    } else {
                        ask.add(permission);
                    }
                }
                if (ask.isEmpty()) {
                    proceed();
                } else {
                    // All of them are asked for: the answer handler rebuilds granted from the
                    // answer alone and compares it with the whole set.
                    askNormalPermissions(request.permissions.toArray(new String[0]));
                }
                return;
            }
            case 1: {
                Intent intent;
                // From API 26 the app's own notification settings page opens, named by the package
                // extra; older systems get the app details page instead.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, request.getActivity().getPackageName());
                } else {
                    intent = settingsIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                }
                // Whether notifications count as granted is read from areNotificationsEnabled, not
                // from the permission itself.
                requestSpecial(POST_NOTIFICATIONS, intent);
                return;
            }
            case 2:
                requestSpecial(SYSTEM_ALERT_WINDOW, settingsIntent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
                return;
            default:
                requestSpecial(WRITE_SETTINGS, settingsIntent(Settings.ACTION_MANAGE_WRITE_SETTINGS));
        }
    }

    @Override
    protected boolean isSpecialGranted() {
        switch (kind) {
            case 1:
                return NotificationManagerCompat.from(request.getActivity()).areNotificationsEnabled();
            case 2:
                return Settings.canDrawOverlays(request.getActivity());
            case 3:
                // Each check reads the live system state, so a change made on the settings screen
                // shows up when onSettingsResult runs.
                return Settings.System.canWrite(request.getActivity());
            default:
                return false;
        }
    }
}

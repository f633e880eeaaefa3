package request;

import android.Manifest;

/**
 * The chain's last step, body sensors in the background, asked for only once body sensors are
 * granted; after it the request ends and reports its result.
 */
public final class DeniedAction extends PermissionTask {
    private static final String BODY_SENSORS_BACKGROUND = "android.permission.BODY_SENSORS_BACKGROUND";

    public DeniedAction(PermissionRequest request) {
        super(request);
    }

    @Override
    public void request() {
        if (!request.specialPermissions.contains(BODY_SENSORS_BACKGROUND)) {
            proceed();
            return;
        }
        if (isGranted(BODY_SENSORS_BACKGROUND)) {
            grant(BODY_SENSORS_BACKGROUND);
            proceed();
        } else if (isGranted(Manifest.permission.BODY_SENSORS)) {
            askPermissions(new String[]{BODY_SENSORS_BACKGROUND});
        } else {
            deny(BODY_SENSORS_BACKGROUND, false);
            proceed();
        }
    }
}

package request;

import android.Manifest;

/**
 * The chain step for location in the background, asked for only once location in use is granted.
 */
public final class RationaleAction extends PermissionTask {

    public RationaleAction(PermissionRequest request) {
        super(request);
    }

    @Override
    public void request() {
        String permission = Manifest.permission.ACCESS_BACKGROUND_LOCATION;
        if (!request.specialPermissions.contains(permission)) {
            proceed();
            return;
        }
        if (isGranted(permission)) {
            grant(permission);
            proceed();
            return;
        }
        if (isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            askPermissions(new String[]{permission});
        } else {
            deny(permission, false);
            proceed();
        }
    }
}

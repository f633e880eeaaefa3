package app.picker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.base.PermissionBaseFragment;
import app.checks.StatUtils;
import ui.ToastUtils;
import media.PermissionResult;
import app.permission.PermissionRequest;
import app.permission.PermissionUtils;

import cc.youshu.gongdu.R;

/**
 * Opens the camera once access is granted and closes the page on denial or cancel.
 */
public class CameraPermissionFragment extends PermissionBaseFragment {
    
    public static final int defaultMode;
    
    
    static {
        defaultMode = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ni;
    }

    @Override
    public final void onPermissionResult(PermissionResult permissionResult) {
        // Only a result of 0 dispatches; any other value closes the page.
        if (checkPermissionResult(permissionResult, false) == 0) {
            dispatchResult();
        } else {
            finishPage();
        }
    }

    @Override
    public final void handlePermissions(String[] strArr) {
        this.resetState();
        boolean hasCamera = PermissionUtils.hasPermissions(this.getContext(), new String[]{"android.permission.CAMERA"});
        // Before Android Q only storage is checked, from Q on only the camera
        if (!StatUtils.isAndroidQPlus() ? PermissionUtils.hasPermissions(this.getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}) : hasCamera) {
            this.startCamera();
        } else {
            // Camera denial is named first; the storage message shows only when the camera is
            // granted.
            if (!PermissionUtils.hasPermissions(this.getContext(), new String[]{"android.permission.CAMERA"})) {
                ToastUtils.showToast(this.getContext(), this.getString(R.string.mz));
            } else if (!PermissionUtils.hasPermissions(this.getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                ToastUtils.showToast(this.getContext(), this.getString(R.string.nl));
            }
            this.finishPage();
        }
        // Cleared on every path, so a later request starts with no pending permissions.
        PermissionRequest.pendingPermissions = new String[]{};
    }

    @Override
    public final void onActivityResult(int n, int n2, Intent intent) {
        super.onActivityResult(n, n2, intent);
        // Result code 0 is Activity.RESULT_CANCELED, so backing out of the camera closes the page.
        if (n2 == 0) {
            this.finishPage();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Only on first creation; a restored fragment has a bundle and does not launch the camera
        // again.
        if (bundle == null) {
            this.startCamera();
        }
    }
}

package app.base;

import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * PictureSelector's common picker fragment under the names the app's picker pages use: each app
 * name is the library's own method, and an app page that overrides one overrides the library's.
 */
public abstract class PermissionBaseFragment extends PictureCommonFragment {

    /** The page's layout; the library's by default. */
    public int getLayoutId() {
        return super.getResourceId();
    }

    @Override
    public int getResourceId() {
        return getLayoutId();
    }

    /** A photo or video the camera returned. */
    public void onPermissionResult(LocalMedia media) {
        super.dispatchCameraMediaResult(media);
    }

    @Override
    public void dispatchCameraMediaResult(LocalMedia media) {
        onPermissionResult(media);
    }

    /** The user came back from the permission settings screen. */
    public void handlePermissions(String[] permissions) {
        super.handlePermissionSettingResult(permissions);
    }

    @Override
    public void handlePermissionSettingResult(String[] permissions) {
        handlePermissions(permissions);
    }

    /** Adds the item to the selection; 0 when it was added. */
    public final int checkPermissionResult(LocalMedia media, boolean isSelected) {
        return confirmSelect(media, isSelected);
    }

    /** Hands the selection back to the caller. */
    public final void dispatchResult() {
        dispatchTransformResult();
    }

    /** Closes the page as the back key does. */
    public final void finishPage() {
        onKeyBackFragmentFinish();
    }

    /** Hides the permission explanation. */
    public final void resetState() {
        onPermissionExplainEvent(false, null);
    }

    public final void startCamera() {
        openSelectedCamera();
    }
}

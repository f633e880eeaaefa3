package app.permission;

import android.content.Context;

import java.util.List;

import app.dialog.MessageDialogItem;
import app.listener.DialogCallback;
import permission.PermissionCallback;
import permission.PermissionHelper;

/**
 * Answer of the "permission needed" dialog: its action button asks for the listed permissions
 * again; closing it tells the caller they were not granted.
 */
public final class PermissionDialogCallback implements DialogCallback {
    public final Context context;
    public final PermissionCallback callback;
    public final List<String> permissions;

    public PermissionDialogCallback(Context context, PermissionCallback callback, List<String> permissions) {
        this.context = context;
        this.callback = callback;
        this.permissions = permissions;
    }

    @Override
    public void onDismiss() {
        if (callback != null) {
            callback.onResult(false);
        }
    }

    @Override
    public void onAction(MessageDialogItem dialog) {
        dialog.dismiss();
        PermissionHelper.INSTANCE.requestPermissions(context, callback, permissions);
    }
}

/*
 * Dismiss listener shared by two owners, selected by kind. Kind 0 holds a BulletWindowDialog and
 * clears PopupManager.currentDialog; any other kind holds a PermissionRequest and clears its
 * dialog field.
 */
package app.popup;

import android.content.DialogInterface;

import app.checks.AppUtils;
import app.dialog.BulletWindowDialog;
import request.PermissionRequest;

public final class ListenerHolder implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public ListenerHolder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                BulletWindowDialog dialog = (BulletWindowDialog) this.target;
                AppUtils.checkNotNullParameter(dialog, "$dialog");
                // Only clears the shared reference if it still points at this dialog, so
                // dismissing an older dialog cannot wipe out a newer one.
                if (PopupManager.currentDialog == dialog) {
                    PopupManager.currentDialog = null;
                    break;
                }
                break;
            // Every kind other than 0 lands here, so target must then be a PermissionRequest or
            // the cast fails.
            default:
                PermissionRequest request = (PermissionRequest) this.target;
                AppUtils.checkNotNullParameter(request, "this$0");
                request.dialog = null;
                break;
        }
    }
}

package app.listener;

import app.dialog.MessageDialogItem;

/**
 * Button callbacks of MessageDialogItem: the left button reports onDismiss before the dialog
 * closes, the right one hands the dialog to onAction.
 */
public interface DialogCallback {
    default void onDismiss() {
    }

    void onAction(MessageDialogItem dialog);
}

package app.dialog;

/**
 * Confirm button of a one-button popup.
 */
public interface SimpleDialogCallback {
    void onConfirm();
}

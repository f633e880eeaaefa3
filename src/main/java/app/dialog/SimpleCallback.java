/*
 * Callback with one method for each outcome of a confirm-or-cancel choice.
 */
package app.dialog;

public interface SimpleCallback {
    void onCancel();

    void onConfirm();
}

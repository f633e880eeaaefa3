/*
 * Holds one CheckinDialog reference, which is fixed at construction.
 */
package app.dialog;

public final class CheckinDialogHolder {
    public final CheckinDialog dialog;

    public CheckinDialogHolder(CheckinDialog checkinDialog) {
        this.dialog = checkinDialog;
    }
}

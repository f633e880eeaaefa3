package base;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A reminder dialog: building it shows message over activity with one button that closes it.
 */
public final class BannerAdapter2 {
    public final AlertDialog dialog;

    public BannerAdapter2(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            dialog = null;
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
    }
}

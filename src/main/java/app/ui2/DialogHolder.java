package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

/** Holds the loading dialog of one activity and the handler that dismisses it on timeout. */
public final class DialogHolder {
    public final Activity activity;
    public Dialog dialog;
    public final MessageHandler handler = new MessageHandler(this, Looper.getMainLooper());

    public DialogHolder(Activity activity) {
        this.activity = activity;
    }
}

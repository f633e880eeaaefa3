package app.dialog;

import android.app.Dialog;
import android.content.Context;

/** A dialog over the player page that the back key dismisses (see BackKeyListener). */
public class BackDismissDialog extends Dialog {

    public BackDismissDialog(Context context, int themeResId) {
        super(context, themeResId);
        setOnKeyListener(new BackKeyListener(this));
    }
}

package dialog;

import android.content.DialogInterface;

/**
 * The pay warning dialog's button: closes the dialog. source is the runnable that showed it.
 */
public final class CommentAdapter implements DialogInterface.OnClickListener {
    public final Object source;
    public final int kind;

    public CommentAdapter(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

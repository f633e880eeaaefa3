package preview;

import android.view.View;

/** A previewed view and the listener its long presses go to (none when null). */
public class LongPressTarget {
    public final View view;
    public View.OnLongClickListener longClickListener;

    public LongPressTarget(View view) {
        this.view = view;
    }
}

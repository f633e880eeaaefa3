package app.widget;

import android.animation.Animator;
import android.widget.TextView;

/**
 * A side handle's button state while it animates: the y it last settled at, the animator still
 * running (null when none) and the label beside the button.
 */
public final class HandleHolder {
    public int savedY;
    public Animator activeAnimator;
    public TextView label;
}

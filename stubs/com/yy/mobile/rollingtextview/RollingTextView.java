// Stand-in for the RollingTextView library's view, whose text rolls to a new value. Here the new
// text is shown at once; the duration and char order are kept for the caller.
package com.yy.mobile.rollingtextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RollingTextView extends AppCompatTextView {
    private long animationDuration = 750L;
    private final StringBuilder charOrder = new StringBuilder();
    /** The rolling columns; the stand-in shows its text at once and builds none. */
    public final TextManager e = new TextManager();

    public RollingTextView(Context context) {
        super(context);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }

    /** Adds the digits as a char order to roll through. */
    public void c() {
        charOrder.append("0123456789");
    }

    public String getCharOrder() {
        return charOrder.toString();
    }

    /** After a roll step: measures again, as the columns' widths may have changed. */
    public void d() {
        requestLayout();
    }
}

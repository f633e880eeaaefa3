package app.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Base of the header behaviours: a CoordinatorLayout behaviour for the app bar view. */
public abstract class ScrollHeaderBehavior extends CoordinatorLayout.Behavior<View> {

    public ScrollHeaderBehavior() {
    }

    public ScrollHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

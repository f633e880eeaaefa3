/*
 * LinearLayout layout params extended with scrollFlags, scrollInterpolator and a DataManager
 * behaviorDelegate. Every constructor only forwards to the superclass, so these fields start as 0
 * or null whichever constructor is used, and callers must set them afterwards.
 */
package app.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import app.local.DataManager;

/**
 * AppBarLayout 子视图的布局参数。
 */
public final class AppBarScrollLayoutParams extends LinearLayout.LayoutParams {

    public DataManager behaviorDelegate;

    public int scrollFlags;
    public Interpolator scrollInterpolator;

    public AppBarScrollLayoutParams(int width, int height) {
        super(width, height);
    }

    public AppBarScrollLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public AppBarScrollLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }

    public AppBarScrollLayoutParams(ViewGroup.MarginLayoutParams p) {
        super(p);
    }

    public AppBarScrollLayoutParams(LinearLayout.LayoutParams src) {
        super(src);
    }

}

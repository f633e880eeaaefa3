package app.callback3;

import android.graphics.drawable.Drawable;

/**
 * Three notifications about a Drawable: attached, detached and changed.
 */
public interface DrawableCallback {
    void onDrawableAttached(Drawable drawable);

    void onDrawableDetached(Drawable drawable);

    void onDrawableChanged(Drawable drawable);
}

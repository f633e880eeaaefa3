/*
 * Maps the image loader's Target callbacks onto three drawable hooks. Start reports the
 * placeholder as detached, error reports the error drawable as changed, and success reports the
 * result as attached.
 */
package app.callback3;

import android.graphics.drawable.Drawable;

import coil.target.Target;

public interface DrawableCallback extends Target {
    void onDrawableAttached(Drawable drawable);

    void onDrawableDetached(Drawable drawable);

    void onDrawableChanged(Drawable drawable);

    @Override
    default void onStart(Drawable placeholder) {
        onDrawableDetached(placeholder);
    }

    @Override
    default void onError(Drawable error) {
        onDrawableChanged(error);
    }

    @Override
    default void onSuccess(Drawable result) {
        onDrawableAttached(result);
    }
}

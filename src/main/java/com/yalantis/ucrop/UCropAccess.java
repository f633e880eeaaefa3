/*
 * Gets a UCropActivity's crop view by reflection, resolving the private field on the first call
 * and reusing it after that.
 */
package com.yalantis.ucrop;

import com.yalantis.ucrop.view.GestureCropImageView;

import java.lang.reflect.Field;

/**
 * Reads UCropActivity's crop view (its private mGestureCropImageView, which the activity offers no
 * getter for).
 */
public final class UCropAccess {
    private static Field field;

    private UCropAccess() {
    }

    public static GestureCropImageView cropView(UCropActivity activity) {
        try {
            if (field == null) {
                Field f = UCropActivity.class.getDeclaredField("mGestureCropImageView");
                f.setAccessible(true);
                // Stored only after setAccessible succeeds, so a cached field is always ready to
                // read, and a failed lookup is tried again on the next call.
                field = f;
            }
            return (GestureCropImageView) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("UCropActivity has no mGestureCropImageView", e);
        }
    }
}

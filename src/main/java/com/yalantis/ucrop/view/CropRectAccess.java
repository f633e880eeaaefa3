package com.yalantis.ucrop.view;

import android.graphics.RectF;

import java.lang.reflect.Field;

/**
 * Reads CropImageView's crop rectangle (its private mCropRect, which the view offers no getter
 * for). The rectangle is the view's own live object.
 */
public final class CropRectAccess {
    private static Field field;

    private CropRectAccess() {
    }

    public static RectF cropRect(CropImageView view) {
        try {
            if (field == null) {
                Field f = CropImageView.class.getDeclaredField("mCropRect");
                f.setAccessible(true);
                field = f;
            }
            return (RectF) field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("CropImageView has no mCropRect", e);
        }
    }
}

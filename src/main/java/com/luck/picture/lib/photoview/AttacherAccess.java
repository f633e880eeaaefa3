/*
 * Reads two private fields of a PhotoViewAttacher by reflection, each call looking the field up
 * again by name and casting its value to the caller's type.
 */
package com.luck.picture.lib.photoview;

import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;

/** Reads the photo view attacher's image view and long-click listener (kept private by the library). */
public final class AttacherAccess {
    private AttacherAccess() {
    }

    public static View.OnLongClickListener longClickListener(PhotoViewAttacher attacher) {
        return (View.OnLongClickListener) read(attacher, "mLongClickListener");
    }

    public static ImageView imageView(PhotoViewAttacher attacher) {
        return (ImageView) read(attacher, "mImageView");
    }

    /**
     * A renamed or missing field surfaces as an unchecked IllegalStateException wrapping the
     * cause, while a field that holds null simply returns null.
     */
    private static Object read(PhotoViewAttacher attacher, String name) {
        try {
            Field field = PhotoViewAttacher.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(attacher);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Static readers of MagicalView's private fields plus a call to its private
 * changeBackgroundViewAlpha, all by reflection and resolved by name on each call. Any reflective
 * failure becomes an IllegalStateException, and the casts assume the fields hold the stated types.
 */
package com.luck.picture.lib.magical;

import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reads MagicalView's private state (PictureSelector 3.11.1 names) for the app's back-to-min step. */
public final class MagicalViewAccess {

    /**
     * Shared field reader: returns the raw value, boxed for primitive fields, for the typed
     * getters to cast.
     */
    private static Object field(MagicalView view, String name) {
        try {
            Field field = MagicalView.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static FrameLayout contentLayout(MagicalView view) {
        return (FrameLayout) field(view, "contentLayout");
    }

    public static OnMagicalViewCallback callback(MagicalView view) {
        return (OnMagicalViewCallback) field(view, "onMagicalViewCallback");
    }

    public static MagicalViewWrapper wrapper(MagicalView view) {
        return (MagicalViewWrapper) field(view, "magicalWrapper");
    }

    public static int originWidth(MagicalView view) {
        // The int field comes back boxed as Integer and is unboxed by the cast.
        return (Integer) field(view, "mOriginWidth");
    }

    public static int originHeight(MagicalView view) {
        return (Integer) field(view, "mOriginHeight");
    }

    public static int originTop(MagicalView view) {
        return (Integer) field(view, "mOriginTop");
    }

    public static int originLeft(MagicalView view) {
        return (Integer) field(view, "mOriginLeft");
    }

    public static void changeBackgroundViewAlpha(MagicalView view, boolean isAlpha) {
        try {
            Method method = MagicalView.class.getDeclaredMethod("changeBackgroundViewAlpha", boolean.class);
            method.setAccessible(true);
            // isAlpha is boxed for invoke and unboxed again for the boolean parameter.
            method.invoke(view, isAlpha);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

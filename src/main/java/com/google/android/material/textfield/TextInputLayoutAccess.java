/*
 * get and call resolve a private TextInputLayout member by name on each use and turn a missing one
 * into an IllegalStateException naming it; each public method fixes one name and its parameter
 * types.
 */
package com.google.android.material.textfield;

import android.text.Editable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * TextInputLayout's non-public parts used by its edit-text watcher, for code outside the package.
 * counterEnabled and updateCounter(Editable) are package-private and are used directly; the
 * private ones are reached by reflection.
 */
public final class TextInputLayoutAccess {
    private TextInputLayoutAccess() {
    }

    private static Object get(TextInputLayout layout, String name) {
        try {
            Field field = TextInputLayout.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("TextInputLayout has no " + name, e);
        }
    }

    /**
     * Arguments go through varargs, so types and args must line up in count and order.
     */
    private static void call(TextInputLayout layout, String name, Class<?>[] types, Object... args) {
        try {
            Method method = TextInputLayout.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(layout, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("TextInputLayout has no " + name, e);
        }
    }

    public static boolean restoringSavedState(TextInputLayout layout) {
        // Field.get boxes the primitive flag as Boolean, and the cast unboxes it back.
        return (Boolean) get(layout, "restoringSavedState");
    }

    public static boolean placeholderEnabled(TextInputLayout layout) {
        return (Boolean) get(layout, "placeholderEnabled");
    }

    public static void updateLabelState(TextInputLayout layout, boolean animate, boolean force) {
        // The Class array must list boolean.class, not Boolean.class, to match the primitive
        // parameters; invoke unboxes the boxed arguments.
        call(layout, "updateLabelState", new Class<?>[]{boolean.class, boolean.class}, animate, force);
    }

    public static void updatePlaceholderText(TextInputLayout layout, Editable text) {
        // Resolves updatePlaceholderText by its exact Editable parameter type.
        call(layout, "updatePlaceholderText", new Class<?>[]{Editable.class}, text);
    }

    public static boolean counterEnabled(TextInputLayout layout) {
        return layout.counterEnabled;
    }

    public static void updateCounter(TextInputLayout layout, Editable text) {
        layout.updateCounter(text);
    }
}

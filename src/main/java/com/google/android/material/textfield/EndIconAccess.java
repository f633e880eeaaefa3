/*
 * Gives outside code the private members of the clear-text and dropdown end icon delegates through
 * reflection. Delegates are passed as Object, members are resolved on the named delegate classes
 * on each call, and a missing member becomes an IllegalStateException naming it.
 */
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The private parts of the clear-text and dropdown-menu end icon delegates (package-private
 * classes), for code outside the package.
 */
public final class EndIconAccess {
    private EndIconAccess() {
    }

    /** ClearTextEndIconDelegate.animateIcon(show). */
    public static void animateClearIcon(Object delegate, boolean show) {
        try {
            Method m = ClearTextEndIconDelegate.class.getDeclaredMethod("animateIcon", boolean.class);
            m.setAccessible(true);
            // A delegate that is not a ClearTextEndIconDelegate makes invoke throw
            // IllegalArgumentException, which is not caught here.
            m.invoke(delegate, show);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ClearTextEndIconDelegate has no animateIcon", e);
        }
    }

    /**
     * Shared lookup for the dropdown delegate's fields; it only resolves the field and opens it
     * for access.
     */
    private static Field dropdownField(String name) throws NoSuchFieldException {
        Field f = DropdownMenuEndIconDelegate.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    public static AutoCompleteTextView autoCompleteTextView(Object delegate) {
        try {
            return (AutoCompleteTextView) dropdownField("autoCompleteTextView").get(delegate);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("DropdownMenuEndIconDelegate has no autoCompleteTextView", e);
        }
    }

    /** DropdownMenuEndIconDelegate.setEndIconChecked(checked). */
    public static void setEndIconChecked(Object delegate, boolean checked) {
        try {
            Method m = DropdownMenuEndIconDelegate.class.getDeclaredMethod("setEndIconChecked", boolean.class);
            m.setAccessible(true);
            // As with animateClearIcon, the delegate must be a DropdownMenuEndIconDelegate.
            m.invoke(delegate, checked);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("DropdownMenuEndIconDelegate has no setEndIconChecked", e);
        }
    }

    public static void setDropdownPopupDirty(Object delegate, boolean dirty) {
        try {
            // setBoolean writes the primitive flag directly, so the field must be a boolean.
            dropdownField("dropdownPopupDirty").setBoolean(delegate, dirty);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("DropdownMenuEndIconDelegate has no dropdownPopupDirty", e);
        }
    }
}

package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** SideSheetBehavior's private sheet view and settling, for the app's deferred settle. */
public final class SideSheetSettling {

    private SideSheetSettling() {
    }

    /** The sheet view the behavior is attached to, or null. */
    public static View view(SideSheetBehavior behavior) {
        try {
            Field f = SideSheetBehavior.class.getDeclaredField("viewRef");
            f.setAccessible(true);
            WeakReference ref = (WeakReference) f.get(behavior);
            return ref == null ? null : (View) ref.get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves the sheet view towards the given state. */
    public static void startSettling(SideSheetBehavior behavior, View view, int state, boolean isReleasingView) {
        try {
            Method m = SideSheetBehavior.class.getDeclaredMethod("startSettling", View.class, int.class, boolean.class);
            m.setAccessible(true);
            m.invoke(behavior, view, state, isReleasingView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

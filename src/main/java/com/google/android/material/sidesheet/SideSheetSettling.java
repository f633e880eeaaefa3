/*
 * Lets app code drive SideSheetBehavior's settling from outside: read the attached sheet view,
 * start settling it to a state, set the state, and inspect or steer its StateSettlingTracker.
 * Package-private members are called directly and private ones by reflection; every reflective
 * failure is rethrown as IllegalStateException. Tracker methods take the tracker as Object and
 * resolve members on its runtime class.
 */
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
            // A missing reference and a cleared weak reference both give null.
            return ref == null ? null : (View) ref.get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves the sheet view towards the given state. */
    public static void startSettling(SideSheetBehavior behavior, View view, int state, boolean isReleasingView) {
        try {
            // Resolved on every call; the parameter types must match exactly, with int and boolean
            // as primitives.
            Method m = SideSheetBehavior.class.getDeclaredMethod("startSettling", View.class, int.class, boolean.class);
            m.setAccessible(true);
            m.invoke(behavior, view, state, isReleasingView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The drag helper that settles the sheet, or null. */
    public static androidx.customview.widget.ViewDragHelper viewDragHelper(SideSheetBehavior behavior) {
        return behavior.getViewDragHelper();
    }

    public static void setStateInternal(SideSheetBehavior behavior, int state) {
        behavior.setStateInternal(state);
    }

    /**
     * Looks on the tracker's own class only, not its superclasses, as getDeclaredField does.
     */
    private static Field trackerField(Object tracker, String name) throws NoSuchFieldException {
        Field f = tracker.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The behavior a StateSettlingTracker belongs to. */
    public static SideSheetBehavior trackerBehavior(Object tracker) {
        try {
            // this$0 is the inner class's hidden reference to its enclosing behavior.
            return (SideSheetBehavior) trackerField(tracker, "this$0").get(tracker);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int trackerTargetState(Object tracker) {
        try {
            return trackerField(tracker, "targetState").getInt(tracker);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets or clears the tracker's flag for whether its continue-settling runnable is posted.
     */
    public static void setTrackerRunnablePosted(Object tracker, boolean posted) {
        try {
            trackerField(tracker, "isContinueSettlingRunnablePosted").setBoolean(tracker, posted);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** StateSettlingTracker.continueSettlingToState(state). */
    public static void trackerContinueSettlingTo(Object tracker, int state) {
        try {
            // Resolved on the tracker's class each call and invoked with the state as its only
            // argument.
            Method m = tracker.getClass().getDeclaredMethod("continueSettlingToState", int.class);
            m.setAccessible(true);
            m.invoke(tracker, state);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

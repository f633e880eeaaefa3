package androidx.constraintlayout.motion.widget;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Runs what ViewTransition posts at the end of applyTransition: the views get the transition's
 * "sets" tag (with the current time) and lose its "clears" tag. Both ids are private to the library.
 */
public final class ViewTransitionAccess {
    private ViewTransitionAccess() {
    }

    public static void updateTags(ViewTransition transition, View[] views) {
        int setsTag = intField(transition, "mSetsTag");
        int clearsTag = intField(transition, "mClearsTag");
        if (setsTag != -1) {
            for (View view : views) {
                view.setTag(setsTag, System.nanoTime());
            }
        }
        if (clearsTag != -1) {
            for (View view : views) {
                view.setTag(clearsTag, null);
            }
        }
    }

    private static int intField(ViewTransition transition, String name) {
        try {
            Field field = ViewTransition.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getInt(transition);
        } catch (ReflectiveOperationException e) {
            return -1;
        }
    }
}

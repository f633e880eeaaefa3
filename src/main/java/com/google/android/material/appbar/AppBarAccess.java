/*
 * Static bridges into AppBarLayout and its BaseBehavior for callers outside the Material package.
 * Package-private members are called directly because this class sits in the same package; private
 * ones are reached through reflection, and every reflective failure surfaces as an
 * IllegalStateException naming the missing member. The methods that take the behavior as Object do
 * nothing, or return null, when it is not a BaseBehavior.
 */
package com.google.android.material.appbar;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.WindowInsetsCompat;

import java.lang.reflect.Field;

/**
 * AppBarLayout's and AppBarLayout.BaseBehavior's non-public parts, for code outside the package.
 * lastInsets is private in AppBarLayout and is read and written by reflection.
 */
public final class AppBarAccess {
    /**
     * Looked up once and kept for later reads and writes of lastInsets; the other reflective
     * members here are looked up on every call.
     */
    private static Field lastInsetsField;

    private AppBarAccess() {
    }

    private static Field lastInsetsField() throws NoSuchFieldException {
        if (lastInsetsField == null) {
            Field f = AppBarLayout.class.getDeclaredField("lastInsets");
            f.setAccessible(true);
            lastInsetsField = f;
        }
        return lastInsetsField;
    }

    public static WindowInsetsCompat lastInsets(AppBarLayout layout) {
        try {
            // A null field value passes through the cast as null.
            return (WindowInsetsCompat) lastInsetsField().get(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("AppBarLayout has no lastInsets", e);
        }
    }

    public static void setLastInsets(AppBarLayout layout, WindowInsetsCompat insets) {
        try {
            lastInsetsField().set(layout, insets);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("AppBarLayout has no lastInsets", e);
        }
    }

    /**
     * getTopInset is package-private, so this works only from the same package, with no
     * reflection.
     */
    public static int topInset(AppBarLayout layout) {
        return layout.getTopInset();
    }

    /** BaseBehavior's end-of-fling step (snap to a child, update the lifted state). */
    public static void onFlingFinished(Object behavior, CoordinatorLayout parent, AppBarLayout appBar) {
        // Any other behavior type is ignored.
        if (behavior instanceof AppBarLayout.BaseBehavior) {
            ((AppBarLayout.BaseBehavior) behavior).onFlingFinished(parent, appBar);
        }
    }

    /** Lifts the bar as its first scrolling sibling in parent asks (lift-on-scroll bars). */
    public static void liftForScrollingChild(AppBarLayout appBar, CoordinatorLayout parent) {
        // Stays null if no child qualifies, and that null is what shouldLift receives.
        View scrolling = null;
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            // The first child in parent order that is a nested-scrolling child, a list or a
            // ScrollView wins; later ones are not looked at.
            if (child instanceof NestedScrollingChild || child instanceof AbsListView || child instanceof ScrollView) {
                scrolling = child;
                break;
            }
        }
        appBar.setLiftedState(appBar.shouldLift(scrolling));
    }

    public static int downNestedScrollRange(AppBarLayout appBar) {
        return appBar.getDownNestedScrollRange();
    }

    /** BaseBehavior's last nested-scrolling child (private lastNestedScrollingChildRef), or null. */
    public static java.lang.ref.Reference<View> lastNestedScrollingChildRef(Object behavior) {
        // A non-BaseBehavior gives null, while a BaseBehavior without the field throws, so a null
        // result means the wrong behavior type or a stored null reference.
        if (!(behavior instanceof AppBarLayout.BaseBehavior)) return null;
        try {
            Field f = AppBarLayout.BaseBehavior.class.getDeclaredField("lastNestedScrollingChildRef");
            f.setAccessible(true);
            @SuppressWarnings("unchecked")
            java.lang.ref.Reference<View> ref = (java.lang.ref.Reference<View>) f.get(behavior);
            return ref;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("BaseBehavior has no lastNestedScrollingChildRef", e);
        }
    }

    /** BaseBehavior's private controlExpansionOnKeyPress(event, target, appBar). */
    public static void controlExpansionOnKeyPress(Object behavior, android.view.KeyEvent event, View target, AppBarLayout appBar) {
        if (!(behavior instanceof AppBarLayout.BaseBehavior)) return;
        try {
            java.lang.reflect.Method m = AppBarLayout.BaseBehavior.class.getDeclaredMethod(
                    "controlExpansionOnKeyPress", android.view.KeyEvent.class, View.class, AppBarLayout.class);
            m.setAccessible(true);
            // Arguments are passed in the private method's own order: event, target, appBar.
            m.invoke(behavior, event, target, appBar);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("BaseBehavior has no controlExpansionOnKeyPress", e);
        }
    }

    /** AppBarLayout's private liftOnScrollListeners. */
    public static java.util.List<?> liftOnScrollListeners(AppBarLayout appBar) {
        try {
            Field f = AppBarLayout.class.getDeclaredField("liftOnScrollListeners");
            f.setAccessible(true);
            // Field.get hands back the layout's own list, so changes to it change the layout's
            // listeners.
            return (java.util.List<?>) f.get(appBar);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("AppBarLayout has no liftOnScrollListeners", e);
        }
    }
}

package com.google.android.material.behavior;

import androidx.customview.widget.ViewDragHelper;

/** SwipeDismissBehavior's package-private drag helper, for code outside the package. */
public final class SwipeDismissAccess {
    private SwipeDismissAccess() {
    }

    public static ViewDragHelper viewDragHelper(SwipeDismissBehavior<?> behavior) {
        return behavior.viewDragHelper;
    }
}

/*
 * Static pass-throughs to BottomSheetBehavior's package-private drag helper, state field and
 * setStateInternal, callable from outside because this class shares the package; no reflection is
 * involved.
 */
package com.google.android.material.bottomsheet;

import androidx.customview.widget.ViewDragHelper;

/** BottomSheetBehavior's package-private drag helper and state, for code outside the package. */
public final class BottomSheetAccess {

    private BottomSheetAccess() {
    }

    public static ViewDragHelper viewDragHelper(BottomSheetBehavior behavior) {
        return behavior.viewDragHelper;
    }

    public static int state(BottomSheetBehavior behavior) {
        return behavior.state;
    }

    public static void setStateInternal(BottomSheetBehavior behavior, int state) {
        behavior.setStateInternal(state);
    }
}

/*
 * Passes through SideSheetBehavior's package-private getters for the sheet child's width, the
 * parent's width and the inner margin; sharing the package makes direct calls possible.
 */
package com.google.android.material.sidesheet;

/**
 * SideSheetBehavior's package-private size getters, for code outside the package.
 */
public final class SideSheetAccess {

    private SideSheetAccess() {
    }

    public static int childWidth(SideSheetBehavior behavior) {
        return behavior.getChildWidth();
    }

    public static int parentWidth(SideSheetBehavior behavior) {
        return behavior.getParentWidth();
    }

    public static int innerMargin(SideSheetBehavior behavior) {
        return behavior.getInnerMargin();
    }
}

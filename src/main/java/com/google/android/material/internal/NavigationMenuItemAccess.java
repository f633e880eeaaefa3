package com.google.android.material.internal;

/** NavigationMenuItemView's package-private checkable flag, for code outside the package. */
public final class NavigationMenuItemAccess {

    private NavigationMenuItemAccess() {
    }

    public static boolean isCheckable(NavigationMenuItemView view) {
        return view.checkable;
    }
}

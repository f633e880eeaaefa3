package com.google.android.material.tabs;

/** TabLayout.TabView's package-private content size, for code outside the package. */
public final class TabViewAccess {

    private TabViewAccess() {
    }

    public static int contentWidth(TabLayout.TabView tabView) {
        return tabView.getContentWidth();
    }

    public static int contentHeight(TabLayout.TabView tabView) {
        return tabView.getContentHeight();
    }
}

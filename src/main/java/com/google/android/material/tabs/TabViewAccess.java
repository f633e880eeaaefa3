package com.google.android.material.tabs;

/** Reaches TabLayout.TabView's package-private refresh for the app's custom tab views. */
public final class TabViewAccess {
    private TabViewAccess() {
    }

    public static void update(TabLayout.TabView tabView) {
        tabView.update();
    }

    public static int contentWidth(TabLayout.TabView tabView) {
        return tabView.getContentWidth();
    }

    public static int contentHeight(TabLayout.TabView tabView) {
        return tabView.getContentHeight();
    }
}

package com.google.android.material.tabs;

public final class TabViewAccess {
    public static void update(TabLayout.TabView view) {
        view.update();
    }
}

/*
 * Forwards every key event the view receives to AppBarAccess.controlExpansionOnKeyPress with the
 * stored behavior, view and app bar, ignoring the view argument. It always returns false, so the
 * key is never consumed here and normal handling continues.
 */
package app.appbar;

import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarAccess;
import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout 按键监听器，把按键交给 Behavior 处理。
 */
public final class AppBarKeyListener implements View.OnKeyListener {

    public final AppBarLayout.Behavior behavior;
    @NonNull
    public final View view;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    public AppBarKeyListener(@NonNull AppBarLayout.Behavior behavior, @NonNull View view, @NonNull com.google.android.material.appbar.AppBarLayout appBarLayout) {
        this.behavior = behavior;
        this.view = view;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public final boolean onKey(@NonNull View v, int keyCode, @NonNull KeyEvent event) {
        AppBarAccess.controlExpansionOnKeyPress(behavior, event, view, appBarLayout);
        return false;
    }
}

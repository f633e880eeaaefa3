/*
 * Forwards key events that no view handled to AppBarAccess.controlExpansionOnKeyPress with the
 * stored behavior, view and app bar. The view passed to the callback is ignored in favour of the
 * stored one. It always returns false, so the event still counts as unhandled and dispatch goes
 * on.
 */
package app.appbar;

import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarAccess;
import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout 未处理按键监听器，把按键交给 Behavior 处理。
 */
public final class AppBarKeyEventListener implements View.OnUnhandledKeyEventListener {

    public final AppBarLayout.Behavior behavior;
    @NonNull
    public final View view;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    public AppBarKeyEventListener(@NonNull AppBarLayout.Behavior behavior, @NonNull View view, @NonNull com.google.android.material.appbar.AppBarLayout appBarLayout) {
        this.behavior = behavior;
        this.view = view;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public final boolean onUnhandledKeyEvent(@NonNull View v, @NonNull KeyEvent event) {
        AppBarAccess.controlExpansionOnKeyPress(behavior, event, view, appBarLayout);
        return false;
    }
}

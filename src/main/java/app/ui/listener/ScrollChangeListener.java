/*
 * Forwards view-tree scroll changes to a stored callback. Both mode values invoke it, and mode 0
 * null-checks it first.
 */
package app.ui.listener;

import android.view.ViewTreeObserver;

import app.checks.AppUtils;

import kotlin.jvm.functions.Function0;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final int mode;
    /**
     * Invoked on every scroll-changed notification of the observed view tree, with no throttling.
     */
    public final Function0 callback;

    public ScrollChangeListener(Function0 function0, int i) {
        this.mode = i;
        this.callback = function0;
    }

    @Override
    public final void onScrollChanged() {
        int i = this.mode;
        Function0 function0 = this.callback;
        switch (i) {
            case 0:
                int i2 = VipInviteFragment.tabKey;
                AppUtils.checkNotNullParameter(function0, "$tmp0");
                function0.invoke();
                return;
            default:
                int i3 = VipInviteFragment.tabKey;
                function0.invoke();
                return;
        }
    }
}

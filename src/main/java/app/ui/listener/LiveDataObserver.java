/*
 * LiveData observer that passes each changed value to a Kotlin function. Every branch does the
 * same thing: a null check on the function, then invoke with the value unchanged; the mode only
 * picks which fragment class constant is read first. DpValueFragment registers mode 0, and
 * VipInviteFragment registers mode 11, which falls to the default branch.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import app.checks.AppUtils;

import kotlin.jvm.functions.Function1;

public final class LiveDataObserver implements Observer {
    public final int mode;
    public final Function1 callback;

    public LiveDataObserver(int mode, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object object) {
        int mode = this.mode;
        Function1 function1 = this.callback;
        // Constant read per mode: 0 DpValueFragment, 1 to 4 DiscoveryFragment, 5
        // BookStackFragment, 6 and 7 TagBookListFragment, 8 VipIncomeFragment, 9 and 10
        // MineFragment, and any other value VipInviteFragment.
        switch (mode) {
            case 0:
                int i = DpValueFragment.observerId;
                AppUtils.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(object);
                return;
            case 1:
            case 2:
            case 3:
            case 4:
                int j = DiscoveryFragment.INIT_FLAG;
                AppUtils.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(object);
                return;
            case 5:
                int i2 = BookStackFragment.DEFAULT_VALUE;
                AppUtils.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(object);
                return;
            case 6:
            case 7:
                int i3 = TagBookListFragment.DEFAULT_FLAG2;
                AppUtils.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(object);
                return;
            case 8:
                int i4 = VipIncomeFragment.DEFAULT_INCOME_TYPE;
                AppUtils.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(object);
                return;
            case 9:
            case 10:
                int i5 = MineFragment.DEFAULT_TAB;
                AppUtils.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(object);
                return;
            default:
                int j2 = VipInviteFragment.tabKey;
                AppUtils.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(object);
                return;
        }
    }
}

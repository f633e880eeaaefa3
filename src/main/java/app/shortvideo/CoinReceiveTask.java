/*
 * Runs deferred work for the coin reward view, chosen by `mode`. Mode 0 advances the coin tick
 * through `CoinReceiveView.tickCoin`. Any other mode widens the touch target of the circular
 * progress by 6dp on each side, by installing a `TouchDelegate` on the binding's root view.
 */
package app.shortvideo;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.cylatia.gongduhaoshu.view.CoinReceiveView;

import app.binding.RedPackageBinding;
import app.checks.AppUtils;
import app.core.DisplayUtils;

public final class CoinReceiveTask implements Runnable {
    public final int mode;
    public final CoinReceiveView coinView;

    public CoinReceiveTask(CoinReceiveView coinReceiveView, int mode) {
        this.mode = mode;
        this.coinView = coinReceiveView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CoinReceiveView.tickCoin(this.coinView);
                return;
            default:
                AppUtils.checkNotNullParameter(this.coinView, "this$0");
                RedPackageBinding redPackageBinding = this.coinView.binding;
                // A null binding is reported as uninitialized and then fails with a
                // NullPointerException from `throw null`.
                if (redPackageBinding == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                } else {
                    View view = redPackageBinding.circularProgress;
                    AppUtils.requireNotNull(view, "circularProgress");
                    RedPackageBinding redPackageBinding2 = this.coinView.binding;
                    if (redPackageBinding2 == null) {
                        AppUtils.throwUninitialized("binding");
                        throw null;
                    } else {
                        View parent = redPackageBinding2.rootView;
                        AppUtils.requireNotNull(parent, "getRoot(...)");
                        // Enlarge the touch area of the progress indicator by 6dp on each side
                        Rect rect = new Rect();
                        // `getHitRect` yields an empty rect before layout, which is one reason
                        // this runs as a posted task rather than inline.
                        view.getHitRect(rect);
                        // At a density of 3, for example, this is 18px, so a 40x40px hit rect
                        // grows to 76x76px.
                        int dp2px = DisplayUtils.dp2px(6);
                        rect.left -= dp2px;
                        rect.top -= dp2px;
                        rect.right += dp2px;
                        rect.bottom += dp2px;
                        // A view holds a single touch delegate, so this replaces any delegate
                        // previously set on the root.
                        parent.setTouchDelegate(new TouchDelegate(rect, view));
                    }
                }
                return;
        }
    }
}

/*
 * Drives the end-of-animation step of the coin reward view, with one listener class serving two
 * roles chosen by `mode`. In mode 0, the animation end posts a `CoinReceiveTask` tick onto the
 * view's handler. In any other mode, it hides the red-package Lottie and refreshes the coin view.
 * When the shared progress object is missing, it reports to the crash-guard log instead of
 * refreshing. Cancel, repeat and start only null-check their argument.
 */
package app.shortvideo;

import android.animation.Animator;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.bean.LocalCoinProgressBean;
import com.cylatia.gongduhaoshu.view.CoinReceiveView;
import com.kwad.components.ad.feed.widget.s_2;

import app.binding.RedPackageBinding;
import app.checks.AppUtils;
import app.core.AppLog;
import app.ad2.CommonApi;
import app.ad2.WebRepository;

public final class CoinAnimationListener implements Animator.AnimatorListener {
    /**
     * Selects the behaviour. 0 posts a tick when the animation ends; every other value runs the
     * hide-and-refresh path.
     */
    public final int mode;
    public final CoinReceiveView coinView;

    public CoinAnimationListener(CoinReceiveView coinReceiveView, int mode) {
        this.mode = mode;
        this.coinView = coinReceiveView;
    }

    @Override
    public final void onAnimationCancel(Animator p0) {
        switch (this.mode) {
            case 0:
                AppUtils.checkNotNullParameter(p0, "p0");
                return;
            default:
                AppUtils.checkNotNullParameter(p0, "p0");
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        CoinReceiveView coinReceiveView = this.coinView;
        switch (this.mode) {
            case 0: {
                AppUtils.checkNotNullParameter(animator, "p0");
                // Calling `getClass()` dereferences the view, so a null view fails here with a
                // NullPointerException before the task is built.
                coinReceiveView.getClass();
                // Mode 0 of `CoinReceiveTask` calls `CoinReceiveView.tickCoin`. Posting through
                // the handler runs it on a later message-loop turn, after this callback has
                // returned.
                CoinReceiveTask task = new CoinReceiveTask(coinReceiveView, 0);
                coinReceiveView.handler.post(task);
                return;
            }
            default:
                AppUtils.checkNotNullParameter(animator, "p0");
                try {
                    // The shared progress is read once into a local, so the log and the null check
                    // below see the same snapshot even if `App.coinProgress` changes meanwhile.
                    LocalCoinProgressBean localCoinProgressBean = App.coinProgress;
                    AppLog.logError(new StringBuilder("000000-------------onAnimationEnd:")
                            .append(localCoinProgressBean != null ? Integer.valueOf(localCoinProgressBean.getLastTime()) : null).append("--").append(coinReceiveView.videoType)
                            .toString());
                    //动画结束
                    RedPackageBinding redPackageBinding = coinReceiveView.binding;
                    // A missing binding is reported as uninitialized, and `throw null` then raises
                    // a NullPointerException, which the catch below absorbs.
                    if (redPackageBinding == null) {
                        AppUtils.throwUninitialized("binding");
                        throw null;
                    }
                    // 8 is `View.GONE`, so the Lottie takes no layout space once hidden.
                    redPackageBinding.redPackageLottie.setVisibility(8);
                    // With no progress object, the refresh is skipped and only a crash-guard log
                    // is sent.
                    if (localCoinProgressBean == null) {
                        CommonApi.sendLogDefaults(WebRepository.api, "crash_guard",
                                "领币动画结束回调时进度对象为空，已忽略本次 setCoin",
                                "ERR", null, null, 56);
                    } else {
                        coinReceiveView.refreshCoinView();
                    }
                } catch (Exception e3) {
                    // Any exception from this path is logged and reported, and is not rethrown out
                    // of the animator callback.
                    s_2.n(e3, new StringBuilder("CoinReceiveView onAnimationEnd err="));
                    CommonApi.sendLogDefaults(WebRepository.api, "crash_guard",
                            s_2.g(e3, new StringBuilder("领币动画结束回调异常：")),
                            "ERR", null, null, 56);
                }
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator p0) {
        switch (this.mode) {
            case 0:
                AppUtils.checkNotNullParameter(p0, "p0");
                return;
            default:
                AppUtils.checkNotNullParameter(p0, "p0");
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator p0) {
        switch (this.mode) {
            case 0:
                AppUtils.checkNotNullParameter(p0, "p0");
                return;
            default:
                AppUtils.checkNotNullParameter(p0, "p0");
                return;
        }
    }
}

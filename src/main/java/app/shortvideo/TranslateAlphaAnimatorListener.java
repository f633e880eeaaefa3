/*
 * Shows a reward hint once a translate-and-alpha AnimatorSet finishes. On end, the listener
 * detaches itself and picks the collect hint for type 0 or the share hint for any other type. It
 * hides that hint when no remember_token is stored, or otherwise pops it in with a scale
 * animation. The other callbacks only check their argument for null.
 */
package app.shortvideo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.SharedPreferences;
import android.view.View;

import binding.ShortVideoControllerBinding;
import app.checks.AppUtils;
import app.core.AppLog;
import app.core.PreferenceStore;

import com.cylatia.gongduhaoshu.view.ShortVideoControllerView;

public final class TranslateAlphaAnimatorListener implements Animator.AnimatorListener {

    public final AnimatorSet animatorSet;
    public final int type;
    public final ShortVideoControllerView controllerView;

    public TranslateAlphaAnimatorListener(AnimatorSet animatorSet, int type, ShortVideoControllerView shortVideoControllerView) {
        this.animatorSet = animatorSet;
        this.type = type;
        this.controllerView = shortVideoControllerView;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        AppUtils.checkNotNullParameter(animation, "p0");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        AppUtils.checkNotNullParameter(animation, "p0");
        // Detaching first means a reused AnimatorSet will not run this end logic again.
        this.animatorSet.removeListener(this);

        boolean logEnabled = AppLog.enabled;
        int type = this.type;
        AppLog.logError("----------translateXAndAlpha type:" + type);

        ShortVideoControllerView shortVideoControllerView = this.controllerView;
        ShortVideoControllerBinding homeVideoPageBinding = shortVideoControllerView.mBinding;
        // The binding must be inflated before the animation ends, or this fails as uninitialized.
        if (homeVideoPageBinding == null) {
            AppUtils.throwUninitialized("mBinding");
            throw null;
        }

        View view = type == 0 ? homeVideoPageBinding.rewardCollectText : homeVideoPageBinding.rewardShareText;
        AppUtils.checkNotNull(view);

        shortVideoControllerView.getClass();
        SharedPreferences sharedPreferences = PreferenceStore.prefs;
        // An empty stored token hides the hint instead of showing it.
        if (PreferenceStore.getStringValue("remember_token").length() == 0) {
            view.setVisibility(View.GONE);
            return;
        }

        // Scale starts at 0 before the view is made visible, so it grows from nothing to full size
        // over 300 ms instead of flashing at full size first.
        view.setScaleX(0.0f);
        view.setScaleY(0.0f);
        view.setVisibility(View.VISIBLE);

        view.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(300L)
            .start();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        AppUtils.checkNotNullParameter(animation, "p0");
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        AppUtils.checkNotNullParameter(animation, "p0");
    }
}

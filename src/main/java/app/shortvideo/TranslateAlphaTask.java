package app.shortvideo;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.LinearLayout;

import com.cylatia.gongduhaoshu.view.ShortVideoControllerView;

/**
 * Runs once the notice layout is laid out: it slides in from its own width to the right while
 * fading in, then the collect (type 0) or share (other types) hint pops in.
 */
public final class TranslateAlphaTask implements Runnable {
    public final ShortVideoControllerView view;
    public final LinearLayout layout;
    public final int type;

    public TranslateAlphaTask(ShortVideoControllerView view, LinearLayout layout, int type) {
        this.view = view;
        this.layout = layout;
        this.type = type;
    }

    @Override
    public final void run() {
        layout.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(layout, View.TRANSLATION_X, layout.getWidth(), 0.0F),
                ObjectAnimator.ofFloat(layout, View.ALPHA, 0.0F, 1.0F));
        set.setDuration(500L);
        set.addListener(new TranslateAlphaAnimatorListener(set, type, view));
        set.start();
    }
}

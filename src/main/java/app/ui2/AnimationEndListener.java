/*
 * Animation listener that acts only when the animation ends. It runs the completion callback first
 * and then clears the holder's animating flag, so the flag is still true while the callback runs.
 */
package app.ui2;

import android.view.animation.Animation;

import listener.ActivityHolder;

public final class AnimationEndListener extends AnimationListenerAdapter {
	
	public final ActivityHolder activityHolder;
	public final CompletionCallback callback;
	
	public AnimationEndListener(ActivityHolder activityHolder, CompletionCallback callback) {
		this.activityHolder = activityHolder;
		this.callback = callback;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		callback.onComplete();
		activityHolder.animating = false;
	}
}

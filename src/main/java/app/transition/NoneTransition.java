package app.transition;

import async.Continuation;

import coil.target.ImageViewTarget;

import coil.request.SuccessResult;
import image.ColorScheme;
import image.EventTracker;

import lang.UnitValue;

/**
 * Applies the result with no animation. It finishes at once and returns Unit, never suspending on
 * the continuation.
 */
public final class NoneTransition implements Transition {
    public static final NoneTransition INSTANCE = new NoneTransition();

    @Override // app.transition.Transition
    public final Object transition(ImageViewTarget imageViewTarget, EventTracker eventTracker, Continuation continuation) {
        // A BizDayClock result goes to a() and a ColorScheme to d(). Any other tracker type leaves
        // the target untouched.
        boolean isSuccess = eventTracker instanceof SuccessResult;
        if (isSuccess) {
            imageViewTarget.onSuccess(((SuccessResult) eventTracker).getDrawable());
        } else if (eventTracker instanceof ColorScheme) {
            imageViewTarget.d(eventTracker.getDrawable());
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final String toString() {
        // A fixed name, the same for every call.
        return "coil.transition.NoneTransition";
    }
}

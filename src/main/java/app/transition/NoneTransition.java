package app.transition;

import kotlin.coroutines.Continuation;

import coil.target.ImageViewTarget;

import coil.request.SuccessResult;
import coil.request.ErrorResult;
import coil.request.ImageResult;

import kotlin.Unit;

/**
 * Applies the result with no animation. It finishes at once and returns Unit, never suspending on
 * the continuation.
 */
public final class NoneTransition implements Transition {
    public static final NoneTransition INSTANCE = new NoneTransition();

    @Override // app.transition.Transition
    public final Object transition(ImageViewTarget imageViewTarget, ImageResult eventTracker, Continuation continuation) {
        // A BizDayClock result goes to a() and an ErrorResult to d(). Any other tracker type leaves
        // the target untouched.
        boolean isSuccess = eventTracker instanceof SuccessResult;
        if (isSuccess) {
            imageViewTarget.onSuccess(((SuccessResult) eventTracker).getDrawable());
        } else if (eventTracker instanceof ErrorResult) {
            imageViewTarget.onError(eventTracker.getDrawable());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        // A fixed name, the same for every call.
        return "coil.transition.NoneTransition";
    }
}

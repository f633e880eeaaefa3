/*
 * Bridges Animatable2Compat callbacks to either a suspended coroutine or plain Kotlin actions,
 * selected by kind. With kind 0, the end callback unregisters this adapter from the animatable
 * held in target and resumes the stored continuation with Unit, so a caller suspended on the
 * animation wakes once when it finishes. Other kinds read target and continuation as nullable
 * Function0 actions: target runs on start for kind 1 only, and continuation runs on end.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;


import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class AnimationCallbackAdapter extends Animatable2Compat.AnimationCallback {
    /**
     * Holds the continuation to resume for kind 0, or the end action for other kinds.
     */
    public final Object continuation;
    public final int kind;
    public final Object target;

    public AnimationCallbackAdapter(int kind, Animatable2Compat animatable, CancellableContinuation continuation) {
        super();
        this.kind = kind;
        this.target = animatable;
        this.continuation = continuation;
    }

    @Override // androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback
    public final void onAnimationStart(Drawable drawable) {
        switch (this.kind) {
            case 1:
                Function0 function0 = (Function0) this.target;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            default:
                super.onAnimationStart(drawable);
                return;
        }
    }

    @Override // androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback
    public final void onAnimationEnd(Drawable drawable) {
        int kind = this.kind;
        Object obj = this.continuation;
        switch (kind) {
            // Unregistering first means a later run of the same animatable cannot resume this
            // continuation a second time.
            case 0:
                ((Animatable2Compat) this.target).unregisterAnimationCallback(this);
                Continuation resumable = (Continuation) obj;
                Unit unitValue = Unit.INSTANCE;
                ((CancellableContinuation) resumable).resumeWith(unitValue);
                return;
            default:
                Function0 function0 = (Function0) obj;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
        }
    }
}

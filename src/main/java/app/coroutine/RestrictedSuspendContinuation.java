/*
 * Base for continuations of restricted-suspension coroutines. Its context is always the empty
 * context. Construction throws IllegalArgumentException when a non-null parent carries any other
 * context.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class RestrictedSuspendContinuation extends BaseContinuationImpl {
    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    public RestrictedSuspendContinuation(Continuation continuation) {
        super(continuation);
        boolean hasOtherContext = false;
        boolean allowed = true;
        // A null parent is accepted; a parent is rejected only when its context is not the
        // empty-context singleton, compared by identity.
        if (continuation != null) {
            if (continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
                hasOtherContext = true;
            }
            if (hasOtherContext) {
                allowed = false;
            }
        }
        if (allowed) {
            return;
        }
        throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
    }
}

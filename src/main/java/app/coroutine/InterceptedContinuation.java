/*
 * Keeps a coroutine context and wraps itself once through that context's interceptor, caching the
 * wrapper. intercepted() resolves and stores the wrapper on its first call. releaseIntercepted()
 * gives that wrapper back to the same interceptor and then stores the completed sentinel, so any
 * later intercepted() call returns the sentinel instead of intercepting again.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import app.checks.AppUtils;

public abstract class InterceptedContinuation extends BaseContinuationImpl {
    private final CoroutineContext _context;
    private transient Continuation intercepted;

    public InterceptedContinuation(Continuation continuation) {
        // The context comes from the parent continuation; a null parent leaves it null, which
        // getContext then rejects through checkNotNull.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    public InterceptedContinuation(Continuation continuation, CoroutineContext context) {
        super(continuation);
        _context = context;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = _context;
        AppUtils.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    @Override
    public void releaseIntercepted() {
        Continuation intercepted = this.intercepted;
        // A null slot means nothing was intercepted, and a slot holding this object means no
        // interceptor wrapped it, so neither case is handed back.
        if (intercepted != null && intercepted != this) {
            CoroutineContext.Element element = getContext().get(kotlin.coroutines.ContinuationInterceptor.Key);
            AppUtils.checkNotNull(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(intercepted);
        }
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    public final Continuation intercepted() {
        Continuation continuation = this.intercepted;
        if (continuation == null) {
            ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) getContext().get(kotlin.coroutines.ContinuationInterceptor.Key);
            // With no interceptor in the context, or one that returns null, the continuation
            // stands for itself and is cached as its own wrapper.
            if (continuationInterceptor == null || (continuation = continuationInterceptor.interceptContinuation(this)) == null) {
                continuation = this;
            }
            this.intercepted = continuation;
        }
        return continuation;
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")
@file:OptIn(InternalCoroutinesApi::class)

package coroutines

import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.recoverResult
import kotlinx.coroutines.unboxState
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted

/**
 * Completion of a block run on another dispatcher: whichever comes first decides. If the block
 * finishes before [getResult] is asked, the result is returned directly; otherwise the caller
 * suspends and is resumed through its own dispatcher.
 */
class VideoCollectCallback<T>(uCont: Continuation<T>, context: CoroutineContext) :
    ScopeCoroutine<T>(context, uCont) {

    private val decision = AtomicInteger(UNDECIDED)

    protected override fun afterCompletion(state: Any?) {
        afterResume(state)
    }

    protected override fun afterResume(state: Any?) {
        if (decision.compareAndSet(UNDECIDED, RESUMED)) return
        uCont.intercepted().resumeCancellableWith(recoverResult(state, uCont))
    }

    fun getResult(): Any? {
        if (decision.compareAndSet(UNDECIDED, SUSPENDED)) return COROUTINE_SUSPENDED
        val state = this.state.unboxState()
        if (state is CompletedExceptionally) throw state.cause
        return state
    }

    private companion object {
        const val UNDECIDED = 0
        const val SUSPENDED = 1
        const val RESUMED = 2
    }
}

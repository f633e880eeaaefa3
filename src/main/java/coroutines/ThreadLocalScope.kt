@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")
@file:OptIn(InternalCoroutinesApi::class)

package coroutines

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.recoverResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Completion of a block run in place (same dispatcher, new context): thread-local context saved
 * in [threadLocal] is restored before the caller resumes.
 */
class ThreadLocalScope<T>(uCont: Continuation<T>, context: CoroutineContext) :
    ScopeCoroutine<T>(context, uCont) {

    @JvmField
    var threadLocal: ThreadLocal<Pair<CoroutineContext, Any?>>? = null

    protected override fun afterResume(state: Any?) {
        threadLocal?.let { local ->
            local.get()?.let { (savedContext, oldValue) -> restoreThreadContext(savedContext, oldValue) }
            local.remove()
        }
        uCont.resumeWith(recoverResult(state, uCont))
    }
}

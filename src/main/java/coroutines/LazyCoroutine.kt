package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume

/** A launched coroutine that starts its block only when the job is first started or joined. */
class LazyCoroutine(parentContext: CoroutineContext, block: suspend CoroutineScope.() -> Unit) :
    TabCallback(parentContext, false) {

    private val continuation = block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        continuation.intercepted().resume(Unit)
    }
}

/*
 * Holds the resume state for a suspending lifecycle wait and re-enters
 * ResultCallback.awaitLifecycle with itself when resumed.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import app.coroutine.InterceptedContinuation
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.p_2
import lifecycleutil.ResultCallback

internal class LifecycleContinuation(completion: Continuation<Any?>) :
    InterceptedContinuation(completion) {
    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var lifecycle: Lifecycle? = null

    @JvmField
    var scope: p_2? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit flags the re-entry while leaving the step number in the low bits
        // intact.
        label = label or Integer.MIN_VALUE
        return ResultCallback.awaitLifecycle(null, this)
    }
}

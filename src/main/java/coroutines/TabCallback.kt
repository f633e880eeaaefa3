@file:OptIn(InternalCoroutinesApi::class)

package coroutines

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

/**
 * The job of a coroutine started by launch: it runs its block, and a failure nobody else handles
 * goes to the context's exception handler.
 */
open class TabCallback(parentContext: CoroutineContext, active: Boolean) :
    AbstractCoroutine<Unit>(parentContext, true, active) {

    override fun handleJobException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        return true
    }

    /** [mode] is the CoroutineStart ordinal plus one: 1 default, 2 lazy, 3 atomic, 4 undispatched. */
    fun <R> start(mode: Int, receiver: R, block: suspend R.() -> Unit) {
        start(CoroutineStart.values()[mode - 1], receiver, block)
    }
}

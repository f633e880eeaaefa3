package coroutines

import kotlin.coroutines.CoroutineContext

/**
 * Marks a context entered without dispatch, so thread-local context is restored when the block
 * leaves it. The element is its own key.
 */
class ThreadContextKey private constructor() : CoroutineContext.Element, CoroutineContext.Key<ThreadContextKey> {
    override val key: CoroutineContext.Key<*>
        get() = this

    companion object {
        @JvmField
        val key = ThreadContextKey()
    }
}

/*
 * Ignores the element and returns index + 1, so a fold starting at 0 counts a context's elements.
 */
package app.flow

import kotlin.coroutines.CoroutineContext

object IncrementFunction : Function2<Int, CoroutineContext.Element, Int> {
    override fun invoke(index: Int, element: CoroutineContext.Element): Int = index + 1
}

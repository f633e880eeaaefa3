/*
 * Wraps a Boolean callback; invoking it hands the result straight to block.
 */
package api

class ActionCallback(
    private val kind: Int,
    private val block: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        block(result)
    }
}

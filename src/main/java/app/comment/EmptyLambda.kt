/*
 * A callback that does nothing. Both shared instances behave the same, because the id is not
 * stored.
 */
package app.comment

class EmptyLambda(id: Int) : Function0<Unit> {
    override fun invoke() {
        // Does nothing.
    }

    companion object {
        @JvmField
        val EMPTY = EmptyLambda(0)
        @JvmField
        val EMPTY_ALT = EmptyLambda(1)
    }
}

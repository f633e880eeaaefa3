/*
 * A function that does nothing when invoked. The variant argument is not stored, so the two shared
 * instances behave alike and serve as ready-made empty callbacks.
 */
package app.dialog

class UnitResultFunction(variant: Int) : Function0<kotlin.Unit> {
    override fun invoke(): kotlin.Unit {
        // no-op
    }

    companion object {
        @JvmField
        val DEFAULT_INSTANCE: UnitResultFunction = UnitResultFunction(0)

        @JvmField
        val ALTERNATE_INSTANCE: UnitResultFunction = UnitResultFunction(1)
    }
}

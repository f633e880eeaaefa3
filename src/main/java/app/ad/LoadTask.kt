/*
 * A deferred callback that, whatever its mode, calls the owner's pollSdkReady with its stored
 * IntRef and two longs.
 */
package app.ad

class LoadTask(
    val owner: RewardVideoLoader,
    val ref: kotlin.jvm.internal.Ref.IntRef,
    val t: Long,
    val t2: Long,
    val mode: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> owner.pollSdkReady(ref, t, t2)
            else -> owner.pollSdkReady(ref, t, t2)
        }
    }
}

package app.ad

class LoadTask(
    val owner: RewardVideoLoader,
    val ref: kotlin.jvm.internal.o_2,
    val t: Long,
    val t2: Long,
    val mode: Int,
) : Function0<Unit> {

    /**
     * Re-runs the SDK readiness poll with the owner, ref and timestamps captured at creation.
     */
    override fun invoke() {
        when (mode) {
            0 -> RewardVideoLoader.pollSdkReady(owner, ref, t, t2)
            else -> RewardVideoLoader.pollSdkReady(owner, ref, t, t2)
        }
    }
}

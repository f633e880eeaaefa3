package session

/** A popup session guarded by lock; reset ends it, so callbacks of the old session see it stale. */
class SessionHolder {
    @JvmField
    val lock = Any()

    @Volatile
    var session = 0L
        private set

    fun reset() {
        session++
    }
}

package app.api

/** Receives whether a queued popup was shown and hands it on to done; kind names the caller. */
class ApiDoneCallback(val kind: Int, private val done: (Boolean) -> Any?) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        done(shown)
    }
}

package app.api

/**
 * Hands the result of a popup step (true when its dialog shows) to the queue's done callback.
 */
class PopupResultCallback(private val kind: Int, private val done: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        done(shown)
    }
}

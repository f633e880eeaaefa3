package app.popup

import kotlin.jvm.internal.Lambda

// Hands the done callback on to onDone; the first argument is not used.
class DoneCallbackDispatcher(val kind: Int, val onDone: ((Boolean) -> Unit) -> Unit) : Lambda<Unit>(2), (Long, (Boolean) -> Unit) -> Unit {
  override fun invoke(p1: Long, done: (Boolean) -> Unit) {
    // Every kind takes the same path, and done is passed on unwrapped.
    when (kind) {
      0 -> onDone.invoke(done)
      else -> onDone.invoke(done)
    }
  }
}

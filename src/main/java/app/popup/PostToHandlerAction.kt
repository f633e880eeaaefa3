/*
 * Receives a Boolean result and posts a PageDispatchTask, carrying it and the captured page data,
 * onto PopupDispatcher's main handler.
 */
package app.popup

import kotlin.jvm.internal.Lambda

class PostToHandlerAction(val pageKey: String, val delayMs: Long, val imageUrls: List<String>, val descriptions: List<String>, val callback: PopupRequest) : Lambda<Unit>(1), (Boolean) -> Unit {
  override fun invoke(p1: Boolean) {
    PopupDispatcher.mainHandler.post(PageDispatchTask(pageKey, delayMs, imageUrls, descriptions, callback, p1))
  }
}

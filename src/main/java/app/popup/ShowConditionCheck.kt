/*
 * True only while pageKey is current, the token is current for currentKey, and pendingCheck, if
 * given, passes.
 */
package app.popup

import kotlin.jvm.internal.Lambda

class ShowConditionCheck(val pageKey: String, val currentKey: String, val requestToken: Long, val pendingCheck: (() -> Boolean)?) : Lambda<Boolean>(0), () -> Boolean {
  override fun invoke(): Boolean {
    return PopupDispatcher.isCurrentPage(pageKey) && PopupDispatcher.isTokenCurrent(requestToken, currentKey) && (pendingCheck == null || pendingCheck.invoke())
  }
}

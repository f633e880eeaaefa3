/*
 * Decides whether the bullet window for locationKey may show now, and shows it. invoke passes a
 * chain of gates (live activity, login, current page and token, a configured bean within its time
 * window, no pending popup, a positive remaining count) and reports the outcome through done. Text
 * windows go straight to showPopup, while image windows first preload their image with Coil.
 */
package app.popup

import android.app.Activity
import app.api.ApiDoneCallback
import app.config.url.AppContextHolder
import coil.Coil
import coil.request.ImageRequest
import com.cylatia.gongduhaoshu.bean.BulletWindowItemBean
import kotlin.jvm.internal.Lambda

class BulletWindowShower(val activity: Activity, val locationKey: String, val pageName: String, val pageKey: String, val currentKey: String, val pendingCheck: (() -> Boolean)?) : Lambda<Unit>(2), (Long, (Boolean) -> Unit) -> Unit {
  override fun invoke(p1: Long, done: (Boolean) -> Unit) {
    if (activity.isFinishing) {
      done.invoke(false)
      return
    }
    val shouldContinue = ShowConditionCheck(pageKey, currentKey, p1, pendingCheck)
    val callback = ApiDoneCallback(1, done)
    if (!AppContextHolder.checkLogin(activity, false)) {
      callback.invoke(false)
    } else if (activity.isFinishing) {
      callback.invoke(false)
    } else if (!shouldContinue.invoke()) {
      callback.invoke(false)
    } else {
      val bean: BulletWindowItemBean? = PopupManager.loadBulletWindowMap()[locationKey]
      if (bean == null) {
        callback.invoke(false)
      } else if (!shouldContinue.invoke()) {
        callback.invoke(false)
      } else if (!PopupManager.isInTimeWindow(bean)) {
        callback.invoke(false)
      } else {
        val dialog = PopupManager.currentDialog
        // A dialog already on screen reports true without showing another.
        if (dialog != null && dialog.isShowing) {
          callback.invoke(true)
        } else if (PopupManager.popupPending) {
          callback.invoke(false)
        } else {
          val counts = PopupManager.loadRemainMap()
          // Without a stored count, display_num is used, e.g. 3 gives 3; a stored 0 blocks even
          // when display_num is positive.
          val remaining = counts[locationKey] ?: bean.display_num
          if (remaining <= 0) {
            callback.invoke(false)
          } else if (bean.message_type == 1 && (bean.image.isBlank() || !bean.content.isBlank() || !bean.button_title.isBlank())) {
            PopupManager.showPopup(activity, bean, locationKey, pageName, counts, remaining, null, shouldContinue, callback)
          } else if (bean.image.isBlank()) {
            PopupManager.reportImageLoadFailure(locationKey, bean.image, "empty image url")
            callback.invoke(false)
          } else {
            // The window is shown once its image has loaded.
            PopupManager.popupPending = true
            val target = ImagePreloadCallback(locationKey, bean, callback, activity, callback, shouldContinue, bean, locationKey, pageName, counts, remaining)
            val request = ImageRequest.Builder(activity)
              .data(bean.image)
              .allowHardware(false)
              .target(target)
              .build()
            Coil.imageLoader(activity).enqueue(request)
          }
        }
      }
    }
  }
}

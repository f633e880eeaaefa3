/*
 * Computes the header area's average luminance on whichever thread invokes it, then runs a
 * DetailTask with the title and chosen color on the UI thread.
 */
package app.welnelor

import android.graphics.Bitmap
import android.graphics.Color
import com.cylatia.gongduhaoshu.activity.welnelor.WelneLorActivity
import kotlin.jvm.internal.Lambda

// Picks dark or light header text depending on the luminance behind it.
class HeaderTextColorTask(val activity: WelneLorActivity, val title: String, val bitmap: Bitmap, val sampleHeight: Int) : Lambda<Unit>(0), () -> Unit {
  override fun invoke() {
    val avgLum = activity.calcHeaderTextAreaLuminanceWithOverlay(bitmap, sampleHeight)
    // An average of 170 or more takes the first color, e.g. 200 gives the first and 120 the
    // second.
    val headerTextColor = Color.parseColor(if (avgLum >= 170.0) "#CC1A1A1A" else "#B2FFFFFF")
    activity.runOnUiThread(DetailTask(activity, title, headerTextColor, 0))
  }
}

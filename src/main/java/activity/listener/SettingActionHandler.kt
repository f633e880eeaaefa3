/*
 * Runs one setting action for SettingActivity, chosen by mode each time it is invoked.
 */
package activity.listener

import app.callback2.ResponseCallback
import com.cylatia.gongduhaoshu.activity.setting.SettingActivity
import app.network2.ApiClient
import java.util.LinkedHashMap

/** Mode 0 logs the user out, any other mode opens the overlay permission page. */
class SettingActionHandler(val activity: SettingActivity, val mode: Int) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                // Logout sends nothing while mVM is null. Otherwise it posts an empty parameter
                // map and hands the String response to a ResponseCallback holding the activity.
                if (activity.mVM != null) {
                    val callback = ResponseCallback(activity, 10)
                    ApiClient.request("/api/v1/User/Logout", LinkedHashMap<String, Any>(), String::class.java, callback)
                }
            }
            else -> activity.openOverlayPermissionPage()
        }
    }
}

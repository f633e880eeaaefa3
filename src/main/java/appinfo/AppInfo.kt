package appinfo

import app.config.url.AppContextHolder
import app.ui.AppUtils

/**
 * Version facts of the installed app package.
 */
class AppInfo(val versionName: String) {
    companion object {
        @JvmStatic
        fun current(): AppInfo = AppInfo(AppUtils.getVersionName(AppContextHolder.getContext()))
    }
}

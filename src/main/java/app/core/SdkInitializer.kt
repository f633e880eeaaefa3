package app.core

import android.app.Application
import app.push2.PushHelper
import app.push2.PushPollTask
import app.push2.PushUtils
import cc.youshu.gongdu.R
import com.umeng.commonsdk.UMConfigure

/**
 * Starts the outside SDKs once the user has agreed to the privacy policy: Umeng analytics, the
 * push channel of this device's maker, and the ad SDK's once-per-process init and start state.
 */
object SdkInitializer {
    @JvmField
    var initialized = false

    @JvmField
    var started = false

    @JvmField
    var startRequestElapsedMs = 0L

    fun initSdks(application: Application) {
        // The channel is left null so Umeng reads UMENG_CHANNEL from the manifest.
        UMConfigure.init(application, application.getString(R.string.qj), null, UMConfigure.DEVICE_TYPE_PHONE, "")
    }

    /** Creates the notification channel and polls the maker's push channel for its token. */
    @JvmStatic
    fun initPushSdks(application: Application) {
        PushUtils.createPushChannel(application)
        val kind = when (PushHelper.deviceChannel()) {
            PushHelper.TYPE_OPPO -> 0
            PushHelper.TYPE_HUAWEI, PushHelper.TYPE_HONOR -> 1
            PushHelper.TYPE_XIAOMI -> 2
            else -> return
        }
        // The poll sleeps between tries, so it gets its own thread.
        Thread(PushPollTask(application, kind), "push-poll").start()
    }
}

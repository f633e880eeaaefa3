package app.core

import android.app.Application
import app.push2.HonorPushReceiver
import app.push2.OppoPushReceiver
import app.push2.PushHelper
import app.push2.PushPollTask
import app.push2.PushUtils
import cc.youshu.gongdu.R
import com.heytap.msp.push.HeytapPushManager
import com.hihonor.push.sdk.HonorPushClient
import com.umeng.commonsdk.UMConfigure
import com.vivo.push.PushClient
import com.xiaomi.mipush.sdk.MiPushClient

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

    /**
     * Creates the notification channel, registers with the push channel of this device's maker
     * (its SDK hands the token to the app's receiver or callback) and polls it for its token.
     */
    @JvmStatic
    fun initPushSdks(application: Application) {
        PushUtils.createPushChannel(application)
        val kind = when (PushHelper.deviceChannel()) {
            PushHelper.TYPE_OPPO -> 0.also {
                HeytapPushManager.register(application, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", OppoPushReceiver.INSTANCE)
            }
            PushHelper.TYPE_HUAWEI -> 1
            PushHelper.TYPE_HONOR -> {
                HonorPushClient.getInstance().init(application, true)
                HonorPushClient.getInstance().getPushToken(HonorPushReceiver())
                return
            }
            PushHelper.TYPE_XIAOMI -> 2.also { MiPushClient.registerPush(application, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY") }
            PushHelper.TYPE_VIVO -> {
                PushClient.getInstance(application).turnOnPush { }
                return
            }
            else -> return
        }
        // The poll sleeps between tries, so it gets its own thread.
        Thread(PushPollTask(application, kind), "push-poll").start()
    }
}

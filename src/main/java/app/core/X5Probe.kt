@file:JvmName("X5Probe")

package app.core

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

// Debug probes of the X5 (Tencent TBS) web core. The SDK is looked up by reflection, so these
// work whether or not it is present: a missing class or method reads as -1 / false.

private const val QB_SDK = "com.tencent.smtt.sdk.QbSdk"
private const val X5_WEB_VIEW = "com.tencent.smtt.sdk.WebView"

/** The name of the process this code runs in, or "" when it cannot be found. */
fun currentProcessName(context: Context): String {
    if (Build.VERSION.SDK_INT >= 28) {
        return Application.getProcessName().orEmpty()
    }
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    val pid = Process.myPid()
    return runCatching { am?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName }
        .getOrNull().orEmpty()
}

/** QbSdk.canLoadX5(context); false when the SDK is missing or the call throws. */
fun isX5Loadable(context: Context): Boolean = runCatching {
    Class.forName(QB_SDK).getMethod("canLoadX5", Context::class.java).invoke(null, context) as Boolean
}.getOrDefault(false)

/** Calls the static int method [name] of QbSdk, with the context when it takes one. */
fun invokeQbSdkIntMethod(context: Context, name: String): Int = invokeStaticInt(QB_SDK, context, name)

/** Calls the static int method [name] of the X5 WebView, with the context when it takes one. */
fun invokeWebViewIntMethod(context: Context, name: String): Int = invokeStaticInt(X5_WEB_VIEW, context, name)

private fun invokeStaticInt(className: String, context: Context, name: String): Int = runCatching {
    val cls = Class.forName(className)
    val withContext = runCatching { cls.getMethod(name, Context::class.java) }.getOrNull()
    val result = if (withContext != null) withContext.invoke(null, context) else cls.getMethod(name).invoke(null)
    (result as Number).toInt()
}.getOrDefault(-1)

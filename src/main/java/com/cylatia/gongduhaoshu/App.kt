/*
 * Sets up process-wide state when the application starts, and tracks whether any activity is
 * visible so lifecycle changes can be passed to AnalyticsTracker. onCreate installs the Coil image
 * loader and restores the cached young-mode usage time. Only in the main process, it then reports
 * what the previous run left unreported: leftover active time in chunks, then an appEnd, and only
 * after that starts a new session with appStart. The activity callbacks keep a count of started
 * activities. The first start and the last stop write flags to PreferenceStore, and the next
 * onCreate reads them, so a run that ends while in the background still gets its end time
 * reported.
 */
package com.cylatia.gongduhaoshu

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import app.ad2.BackgroundTask
import app.analytics.AnalyticsTracker
import app.analytics.BackgroundEndTask
import app.checks.TimeChecks
import app.config.url.AppContextHolder
import app.core.AppLog
import app.core.PreferenceStore
import app.ui.AppConfig
import app.push2.PushHelper
import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.cylatia.gongduhaoshu.bean.AppConfigBean
import com.cylatia.gongduhaoshu.bean.LocalCoinProgressBean
import com.cylatia.gongduhaoshu.bean.YoungModeUserTimeBean
import com.google.gson.Gson
import coil.decode.SvgDecoder
import java.util.concurrent.TimeUnit

/**
 * Registers itself as the activity lifecycle callbacks in onCreate, so one object both initialises
 * the app and watches its activities.
 */
class App : Application(), Application.ActivityLifecycleCallbacks {

    companion object {
        lateinit var appContext: Context
        @JvmField
        var debugEnabled: Boolean = false
        var sessionReady: Boolean = false

        var analyticsInitialized = false
        @JvmField
        var youngModeOn: Boolean = false

        @JvmField
        var serverTimeSec: Long = 0
        /**
         * Seconds of young-mode use, restored in onCreate from the cached record; 0 when nothing
         * is cached or the cached record is rejected.
         */
        @JvmField
        var youngModeUsedSeconds = 0
        var youngPasswordChecked: Boolean = false

        @JvmField
        var coinProgress: LocalCoinProgressBean? = null
        @JvmField
        var coinsGot: Int = 0
        var collectNoticeShown = false
        var shareNoticeShown = false

        @JvmField
        var appConfig: AppConfigBean? = null

        var debugLogging = false

        /** The mine tab's guide is to show; set by the benefit task that leads there, cleared once stepped through. */
        var showMineGuide = false

        /** The app runs as the store-review (audit) build: money prompts stay hidden. */
        var isAuditMode = false
        var readProgress = 0

        /** No activity of the app is started (a rotation does not count); set by the lifecycle callbacks. */
        @JvmField
        var isInBackground = false
    }

    /**
     * Number of activities between onActivityStarted and onActivityStopped; 0 means none are
     * started.
     */
    var startedActivityCount: Int = 0
    /**
     * Set from the activity being stopped, so a rotation's stop/start pair is not counted as
     * leaving and returning.
     */
    var changingConfigurations = false

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // setDataDirectorySuffix exists from API 28 and must be called before any WebView is
        // created in the process, which is why it runs this early; each process then gets its own
        // WebView data directory.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                WebView.setDataDirectorySuffix(Application.getProcessName())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Boot details are logged inside runCatching, so a failing package lookup cannot stop
        // startup.
        runCatching {
            val pi = packageManager.getPackageInfo(packageName, 0)
            Log.e(
                "GDHS_PUSH",
                "AppBoot pkg=" + packageName +
                    " version=" + (pi.versionName ?: "") + "(" + pi.longVersionCode + ")" +
                    " brand=" + Build.BRAND +
                    " manufacturer=" + Build.MANUFACTURER +
                    " model=" + Build.MODEL +
                    " sdk=" + Build.VERSION.SDK_INT
            )
        }

        // Assigned before the steps below, which may read App.appContext.
        appContext = applicationContext

        val imageLoader = ImageLoader.Builder(this)
            .componentRegistry {
                add(SvgDecoder(this@App))
                // SVG decoding is always added; animated images use the platform ImageDecoder on
                // API 28 and up, and GifDecoder below that.
                if (Build.VERSION.SDK_INT >= 28) add(ImageDecoderDecoder(this@App)) else add(GifDecoder())
            }
            .build()
        // Makes this loader the default that Coil's image calls use.
        Coil.setImageLoader(imageLoader)

        registerActivityLifecycleCallbacks(this)

        // Returns the cached young-mode record only while TimeChecks accepts its timestamp; a
        // rejected record is removed from the store, so it is not read again on later starts.
        fun cachedYoungModeTimeUnlocked(): YoungModeUserTimeBean? {
            val json = PreferenceStore.getStringValue("young_mode_use_time")
            if (TextUtils.isEmpty(json)) return null
            require(!TextUtils.isEmpty(json)) { "json can not null" }
            val bean = Gson().fromJson(json, YoungModeUserTimeBean::class.java)
            if (TimeChecks.isValid(bean.timeStamp)) return bean
            PreferenceStore.removeKey("young_mode_use_time")
            return null
        }
        youngModeUsedSeconds = cachedYoungModeTimeUnlocked()?.time ?: 0

        // The replay and session start below are skipped when the tracker is already enabled.
        if (!AnalyticsTracker.enabled) {
            val ctx = AppContextHolder.getContext()
            // Analytics only runs in the main process; if the check fails it runs anyway
            val inMainProcess = try {
                val am = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val myPid = android.os.Process.myPid()
                val procs = am.runningAppProcesses
                // A null process list or a missing pid leaves processName null, so the comparison
                // is false and analytics stays off.
                val my = procs?.firstOrNull { it.pid == myPid }
                my?.processName == ctx.packageName
            } catch (e: Throwable) {
                true
            }

            if (inMainProcess) {
                AnalyticsTracker.enabled = true

                // Time at which the previous run ended without its appEnd being reported
                val lastBgSaved = PreferenceStore.getLongValue("analytics_last_bg_time_ms")
                val eligible = PreferenceStore.getBooleanOr("analytics_last_bg_end_eligible", false)
                val sent = PreferenceStore.getBooleanOr("analytics_last_bg_end_sent", true)
                // The end of the previous run is taken as its saved background time when that stop
                // marked it eligible and unsent. Otherwise, if a session was still active, it is
                // the later of the last-alive and background times. Either way the flag is marked
                // sent, so it is reported only once.
                val lastAppEndMs = if (lastBgSaved > 0 && eligible && !sent) {
                    AnalyticsTracker.saveBoolean("analytics_last_bg_end_sent", true)
                    lastBgSaved
                } else if (PreferenceStore.getBooleanOr("analytics_active_running", false)) {
                    val lastAlive = Math.max(PreferenceStore.getLongValue("analytics_last_alive_ms"), lastBgSaved)
                    if (lastAlive > 0) {
                        AnalyticsTracker.saveBoolean("analytics_last_bg_end_sent", true)
                        lastAlive
                    } else {
                        0L
                    }
                } else {
                    0L
                }

                val activeRunning = PreferenceStore.getBooleanOr("analytics_active_running", false)
                if (lastAppEndMs > 0 && activeRunning) {
                    val start = PreferenceStore.getLongValue("analytics_active_session_start_ms")
                    if (start > 0) {
                        // Example: start 1,000,000 ms and end 1,150,000 ms give totalSec 150; with
                        // sentSec 20, deltaSec is 130.
                        val totalSec = ((lastAppEndMs - start) / 1000L).toInt().coerceAtLeast(0)
                        val sentSec = PreferenceStore.getLongValue("analytics_active_sent_sec").toInt().coerceAtLeast(0)
                        val deltaSec = totalSec - sentSec
                        if (deltaSec <= 0) {
                            AnalyticsTracker.saveBoolean("analytics_active_running", false)
                            AnalyticsTracker.saveLong(0L, "analytics_active_session_start_ms")
                        } else {
                            // Report the unsent active time in chunks of 60 seconds
                            var remaining = deltaSec
                            var accSec = sentSec
                            // Continuing the example, chunks of 60 are stamped at start plus 80 s
                            // and start plus 140 s, and the remaining 10 s at start plus 150 s,
                            // which is the end time. Each event carries supplemen_report 1.
                            while (remaining >= 60) {
                                accSec += 60
                                AnalyticsTracker.enqueueEvent(
                                    "appUserActive",
                                    3,
                                    mapOf(
                                        "active_time" to 60,
                                        "supplemen_report" to 1
                                    ),
                                    accSec * 1000L + start,
                                    null
                                )
                                remaining -= 60
                            }
                            if (remaining > 0) {
                                AnalyticsTracker.enqueueEvent(
                                    "appUserActive",
                                    3,
                                    mapOf(
                                        "active_time" to remaining,
                                        "supplemen_report" to 1
                                    ),
                                    (accSec + remaining) * 1000L + start,
                                    null
                                )
                            }
                            AnalyticsTracker.saveBoolean("analytics_active_running", false)
                            AnalyticsTracker.saveLong(0L, "analytics_active_session_start_ms")
                            // Storing the full total lets a later replay subtract what has now
                            // been sent.
                            AnalyticsTracker.saveLong(totalSec.toLong(), "analytics_active_sent_sec")
                        }
                    }
                }

                // appEnd is enqueued after the active-time chunks, so the previous run's events
                // come before this run's appStart.
                if (lastAppEndMs > 0) {
                    AnalyticsTracker.enqueueEvent(
                        "appEnd",
                        3,
                        mapOf("supplemen_report" to 1),
                        lastAppEndMs,
                        null
                    )
                }
                val bootNowMs = System.currentTimeMillis()
                AnalyticsTracker.startSession(bootNowMs)
                AnalyticsTracker.enqueueEvent("appStart", 3, emptyMap<String, Any>(), bootNowMs, null)
                // Sending stays paused until the background task submitted next runs;
                // onActivityStarted only does its work while this flag is set.
                AnalyticsTracker.sendingPaused = true
                AnalyticsTracker.sendExecutor.execute(BackgroundTask(1))
            }
        }
    }

    override fun onTerminate() {
        runCatching { PreferenceStore.executor.shutdown() }
        super.onTerminate()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Any activity other than the push SDK's notification-click activity only has its intent
        // logged, and only in debug builds.
        if (activity.javaClass.name != "com.xiaomi.mipush.sdk.NotificationClickedActivity") {
            if (!AppConfig.isDebug()) return
            val intent = activity.intent
            if (intent == null || (intent.data == null && intent.extras == null)) return
            val extras = intent.extras
            val bundleStr = if (extras == null) {
                ""
            } else {
                runCatching {
                    // Bundle reads are wrapped in runCatching, so a bad extra produces {error}
                    // instead of crashing the callback.
                    extras.keySet().joinToString(prefix = "{", postfix = "}") { k -> "$k=${extras.get(k)}" }
                }.getOrElse { "{error}" }
            }
            AppLog.logError(
                "PushDbg activity=" + activity.javaClass.name +
                    " action=" + (intent.action ?: "") +
                    " data=" + (intent.dataString ?: "") +
                    " flags=" + intent.flags +
                    " extras=" + bundleStr
            )
            return
        }
        // A failure to open the target counts as false; the click activity is finished in every
        // case.
        val opened = runCatching { PushHelper.openNotificationTarget(activity) }.getOrDefault(false)
        val msg = "XiaomiPush clicked_activity finish opened=$opened"
        Log.e("GDHS_PUSH", msg)
        activity.finish()
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivityCount += 1
        // Only the first start counts as returning to the foreground; a start that follows a
        // configuration-change stop does not.
        if (startedActivityCount == 1 && !changingConfigurations) {
            isInBackground = false
            if (!AnalyticsTracker.enabled) return
            if (!AnalyticsTracker.sendingPaused) return

            AnalyticsTracker.inForeground = true

            // A nonzero lastActivityMs means a background stop was recorded; clearing its flags
            // stops the next onCreate from reporting an appEnd at that time.
            if (AnalyticsTracker.lastActivityMs > 0L) {
                AnalyticsTracker.lastActivityMs = 0L
                AnalyticsTracker.saveBoolean("analytics_last_bg_end_eligible", false)
                AnalyticsTracker.saveBoolean("analytics_last_bg_end_sent", true)
            }

            val nowMs = System.currentTimeMillis()
            // A session is started here only when none is active, so the one opened in onCreate is
            // reused.
            if (!AnalyticsTracker.sessionActive) AnalyticsTracker.startSession(nowMs)

            AnalyticsTracker.enqueueEvent("appStartActive", 3, emptyMap<String, Any>(), nowMs, null)

            AnalyticsTracker.sendExecutor.execute(BackgroundTask(2))
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Read before the decrement, so the start that follows a rotation sees it.
        changingConfigurations = activity.isChangingConfigurations
        val isChangingConfigurations = changingConfigurations
        startedActivityCount -= 1
        // Only the last stop that is not a configuration change marks the app as in the
        // background.
        if (startedActivityCount == 0 && !isChangingConfigurations) {
            isInBackground = true
            if (!AnalyticsTracker.enabled) return

            AnalyticsTracker.inForeground = false

            val nowMs = System.currentTimeMillis()
            AnalyticsTracker.lastActivityMs = nowMs
            // These three values are what the next onCreate uses to report a supplemental appEnd
            // if this run ends before they are cleared.
            AnalyticsTracker.saveLong(nowMs, "analytics_last_bg_time_ms")
            AnalyticsTracker.saveBoolean("analytics_last_bg_end_eligible", true)
            AnalyticsTracker.saveBoolean("analytics_last_bg_end_sent", false)

            AnalyticsTracker.enqueueEvent("appEndActive", 3, emptyMap<String, Any>(), nowMs, null)

            // BackgroundEndTask is scheduled 300 ms after the background time recorded above.
            AnalyticsTracker.heartbeatExecutor.schedule(
                BackgroundEndTask(nowMs, 0),
                300L,
                TimeUnit.MILLISECONDS
            )
        }
    }
}

package app.popup

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ad2.AppRepository
import app.api.PopupDispatcher
import app.api.ApiDoneCallback
import app.api.UpdatePopupCallback
import app.benefit.ActionLambda
import app.callback2.CallbackAdapter
import app.config.url.AppContextHolder
import app.dialog.UpdateDialog
import app.network2.ResultCallback
import app.ui.AppUtils
import app.ui.listener.BenefitTabGate
import app.ui.listener.DiscoveryFragment
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.bean.AppUpdateBean
import com.cylatia.gongduhaoshu.bean.TaskData
import java.util.WeakHashMap

/**
 * The app version check behind the tab popups: its last answer (reused for ten minutes), the
 * version the user skipped this session, the one update dialog per activity, and the popup steps
 * the tab queues run.
 */
object PageLoader {
    private const val CACHE_MS = 10 * 60 * 1000L

    var lastCheckTime = 0L
    var lastResult: Boolean? = null
    var skipped = false
    var skippedVersion: Int? = null
    val dialogs = WeakHashMap<Activity, UpdateDialog>()

    /** Whether a newer version exists, while the last answer is fresh; null when a check is due. */
    fun pageReady(): Boolean? {
        val result = lastResult ?: return null
        return if (System.currentTimeMillis() - lastCheckTime < CACHE_MS) result else null
    }

    /** A page is blocked while its update dialog is showing. */
    fun isPageBlocked(activity: Activity): Boolean = dialogs[activity]?.isShowing == true

    /** Checks the version; callback gets true when a newer one exists and check still holds. */
    fun load(activity: FragmentActivity, check: () -> Any?, callback: (Boolean) -> Unit) {
        AppRepository.fetchAppVersion(object : ResultCallback {
            override fun onSuccess(data: Any?) {
                val remoteVer = (data as AppUpdateBean).app.version_code.toIntOrNull() ?: 0
                lastCheckTime = System.currentTimeMillis()
                lastResult = remoteVer > AppUtils.getVersionCode(AppContextHolder.getContext())
                callback(lastResult == true && !activity.isFinishing && check() == true)
            }

            override fun fail(code: Int, msg: String?) {
                callback(false)
            }
        })
    }

    /** Checks the version and shows the update dialog when allowed; callback gets whether it shows. */
    fun load(activity: FragmentActivity, tag: String, gate: BenefitTabGate, callback: ApiDoneCallback) {
        val onResult = UpdatePopupCallback(activity, tag, gate, callback)
        AppRepository.fetchAppVersion(object : ResultCallback {
            override fun onSuccess(data: Any?) {
                onResult(data)
            }

            override fun fail(code: Int, msg: String?) {
                onResult(null)
            }
        })
    }

    fun userInfoWindowRunner(pageKey: String, activity: MainActivity) = PopupDispatcher(pageKey, activity, 0)

    fun upgradeDialogRunner(pageKey: String, activity: MainActivity) = PopupDispatcher(pageKey, activity, 1)

    fun vipExpireDialogRunner(pageKey: String, activity: MainActivity) = PopupDispatcher(pageKey, activity, 2)

    fun newDeviceRedPkgRunner(activity: FragmentActivity) = CallbackAdapter(activity, 13)

    fun pendingOpenRedPkgRunner(activity: FragmentActivity, taskData: TaskData, home: DiscoveryFragment) =
        ActionLambda(2, activity, taskData, home)
}

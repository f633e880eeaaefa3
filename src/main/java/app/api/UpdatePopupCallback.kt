/*
 * Receives the result of an earlier step and acts in one of two modes set by the constructor. Mode
 * 0 forwards a Boolean result to MainActivity.enqueueEligible at most once, guarded by a shared
 * BooleanRef. Mode 1 takes an AppUpdateBean, compares its version with the installed one and
 * honours a per-version skip kept in PageLoader. It then checks a gate and shows or reuses a
 * per-activity UpdateDialog, reporting through the (Boolean) -> Unit callback.
 */
package app.api

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.config.url.AppContextHolder
import app.popup.PageLoader
import app.analytics.PageViewTracker
import app.ui.AppUtils
import app.ui.listener.BenefitTabGate
import app.dialog.UpdateDialog
import wechat.BindWxCallback
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.bean.AppUpdateBean
import kotlin.jvm.internal.Ref

class UpdatePopupCallback : (Any?) -> Unit {
    private val kind: Int
    /**
     * In mode 1 this gate is re-run just before showing; in mode 0 it is passed on to
     * enqueueEligible.
     */
    private val check: (() -> Boolean)?
    private val tag: String?
    private val state: Any
    private val activity: Activity

    constructor(
        ref: Ref.BooleanRef,
        check: PopupEligibilityCheck,
        tag: String,
        activity: MainActivity
    ) {
        this.kind = 0
        this.check = check
        this.tag = tag
        this.state = ref
        this.activity = activity
    }

    constructor(
        activity: FragmentActivity,
        tag: String,
        gate: BenefitTabGate,
        callback: ApiDoneCallback
    ) {
        this.kind = 1
        this.check = gate as () -> Boolean
        this.tag = tag
        this.state = callback
        this.activity = activity
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as Boolean
                val booleanRef = state as Ref.BooleanRef
                // Only an invocation that finds the shared ref still false enqueues; every later
                // invocation with the same ref is ignored.
                if (!booleanRef.element) {
                    booleanRef.element = true
                    MainActivity.enqueueEligible(
                        check!!,
                        tag ?: "",
                        activity as MainActivity,
                        result
                    )
                }
            }
            else -> {
                val bean = value as AppUpdateBean?
                val callback = state as (Boolean) -> Unit
                try {
                    if (bean == null) {
                        callback(false)
                        return
                    }
                    val remoteVer = bean.app.version_code.toIntOrNull()
                    val localVer = AppUtils.getVersionCode(AppContextHolder.getContext())
                    // A non-numeric version_code counts as 0. For example, remote "abc" against
                    // local 118 means no update, while "120" against 118 means an update.
                    val hasUpdate = (remoteVer ?: 0) > localVer

                    // The check time and outcome are recorded before the skip and gate checks, so
                    // they reflect the version comparison even when no dialog appears.
                    PageLoader.lastCheckTime = System.currentTimeMillis()
                    PageLoader.lastResult = hasUpdate
                    if (!hasUpdate) {
                        callback(false)
                        return
                    }

                    // 本次会话已忽略该版本时不再弹出；远端版本变化后清除忽略状态
                    if (PageLoader.skipped && remoteVer != null && remoteVer == PageLoader.skippedVersion) {
                        callback(false)
                        return
                    }
                    // A different remote version clears the skip, so a newer release is offered
                    // again after an older one was skipped.
                    if (remoteVer != null && PageLoader.skippedVersion != null && remoteVer != PageLoader.skippedVersion) {
                        PageLoader.skipped = false
                        PageLoader.skippedVersion = null
                    }

                    val canShow = check?.invoke() ?: true
                    if (!canShow || activity.isFinishing) {
                        callback(false)
                        return
                    }

                    // A null or blank tag falls back to the last tracked page name.
                    val sourceId = tag?.trim().orEmpty().ifBlank { PageViewTracker.getLastPageName() }.trim()
                    // One dialog is cached per activity. A showing dialog is reused with only
                    // sourceId and callback refreshed; otherwise it is rebuilt from bean.app.
                    val dialog = PageLoader.dialogs[activity]?.takeIf { it.isShowing }
                        ?: UpdateDialog(activity, bean.app).also { PageLoader.dialogs[activity] = it }
                    dialog.sourceId = sourceId
                    // The dialog's callback is replaced on every pass, including when an already
                    // showing dialog is reused.
                    dialog.callback = BindWxCallback(remoteVer, 8)
                    if (!dialog.isShowing) {
                        dialog.show()
                    }
                    // Reports whether the dialog is showing now, not whether it was newly shown.
                    callback(dialog.isShowing)
                    return
                } catch (_: Throwable) {
                    callback(false)
                    return
                }
            }
        }
    }

}

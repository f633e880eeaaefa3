/*
 * Runs one of several small callbacks, chosen by mode: applying daily benefit data to the benefit
 * fragment, showing a red-packet dialog and reporting whether it opened, cancelling a posted
 * runnable, or releasing a coroutine mutex. The daily-data path stores the data, renders the task
 * list and may rebuild an auto-scroll session for task 14. It then sets the guideReady, dataReady
 * and dailyReady flags, enqueues popups and schedules auto-scroll. Every mode returns Unit.
 */
package app.ui.listener

import app.account.AccountStore
import android.os.SystemClock
import android.text.TextUtils
import app.callback2.ResponseCallback
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.bean.DailyBenefitDataBean
import com.cylatia.gongduhaoshu.bean.GuideTaskBean
import com.cylatia.gongduhaoshu.bean.TaskData
import com.cylatia.gongduhaoshu.ui.BenefitFragment
import app.binding.HomeBenefitBinding
import dialogs.RedPacketDialog
import dispatcher.HandlerDispatcher
import app.network2.ApiClient
import app.benefit2.BenefitViewModel
import java.util.LinkedHashMap

class DailyModuleCallback(
    private val mode: Int,
    private val target: Any?,
    private val extra: Any?
) : Function1<Any?, Any?> {
    override operator fun invoke(it: Any?): Any? {
        var retValue: Any? = Unit
        when (mode) {
            0 -> {
                val data = it as DailyBenefitDataBean
                val fragment = target as BenefitFragment
                fragment.dailyReady = true
                fragment.dailyBenefit = data
                fragment.logAutoScroll("DailyModule 数据已落地 taskCount=${data.task_list.size}")
                val viewModel = extra as BenefitViewModel

                // Only the first task with action 8 is looked at; its id counts only while its user status is 1
                val hasFirstTaskReadPkgPending = data.task_list.firstOrNull { task ->
                    task.task_action == 8
                }?.takeIf { task -> task.user_status == 1 }?.task_id
                // For example, if the first action-8 task has user status 0, pendingTaskId is null
                // even when a later action-8 task has status 1.
                fragment.pendingTaskId = hasFirstTaskReadPkgPending

                fragment.cacheTaskStatus(data.task_list)

                (fragment.binding as HomeBenefitBinding?)?.everyDayBenefitView?.let { view ->
                    view.binding.titleTv.text = data.module_title
                    view.binding.commonBenefitView.submitBenefitList(data.task_list, fragment)
                }

                // A pending task 14 starts a fresh auto-scroll session that resets the timer, the
                // scroll flags and lastContentHeight to -1. This is skipped when an intentTaskId
                // is present or fallbackTaskId is already 14, so repeated data updates do not
                // restart a session in progress.
                if (data.task_list.any { task ->
                        task.task_id == "14" && fragment.isPending(task)
                    }) {
                    val shouldResume = fragment.intentTaskId.isNullOrEmpty() &&
                            fragment.fallbackTaskId != "14"
                    if (shouldResume) {
                        fragment.fallbackTaskId = "14"
                        fragment.legacyMode = false
                        fragment.autoScrolling = false
                        fragment.autoScrollDone = false
                        fragment.autoScrollStartMs = SystemClock.uptimeMillis()
                        fragment.userScrolled = false
                        fragment.guideReady = true
                        fragment.lastContentHeight = -1
                        fragment.logAutoScroll("补建自动滚动会话 taskId=14 source=dailyPending")
                    }
                } else if (fragment.fallbackTaskId == "14") {
                    // Once task 14 is no longer pending, the session that task 14 opened is
                    // dropped.
                    fragment.fallbackTaskId = null
                }

                data.pop_window

                // tryEnterTab gates the popup flow. When it returns false the data is still
                // applied, all three ready flags are set, and enqueuePopups and scheduleAutoScroll
                // still run.
                if (fragment.tryEnterTab()) {
                    // While the app session is not ready and the fragment is not paused,
                    // guideReady is cleared here, and this branch sets it back to true only when
                    // no user id is stored.
                    if (!App.sessionReady && !fragment.isPaused) {
                        fragment.guideReady = false
                        // Only the first task with action 1 is looked at
                        val firstActionOneTask = data.task_list.firstOrNull { task ->
                            task.task_action == 1
                        }
                        // taskWindowOpened is set before enqueueing, so later updates that find it
                        // set do not enqueue the sign task again. The first action-1 task must
                        // also still have user status 1.
                        if (firstActionOneTask != null &&
                            firstActionOneTask.user_status == 1 &&
                            !fragment.taskWindowOpened
                        ) {
                            fragment.taskWindowOpened = true
                            fragment.enqueueSignTask(2, 0, true)
                        }

                        val userId = AccountStore.getUserId()
                        if (TextUtils.isEmpty(userId)) {
                            fragment.guideReady = true
                            fragment.enqueuePopups()
                        } else if ((fragment.viewModel as BenefitViewModel?) != null) {
                            val guideHandler = BenefitHolder(fragment)
                            ApiClient.request(
                                "/api/v1/User/BeginnerSGuide",
                                LinkedHashMap(),
                                GuideTaskBean::class.java,
                                ResponseCallback(guideHandler, 21)
                            )
                        }
                    } else {
                        // When the session is ready or the fragment is paused, the guide step is
                        // treated as done.
                        fragment.guideReady = true
                    }
                    fragment.enqueuePopups()
                    fragment.dataReady = true

                    data.task_list.firstOrNull { task ->
                        task.task_id == "5" && task.current_num == 0
                    }

                    fragment.dailyReady = true
                    fragment.scheduleAutoScroll()
                } else {
                    fragment.guideReady = true
                    fragment.dataReady = true
                    fragment.dailyReady = true
                    fragment.logAutoScroll("DailyModule 已更新，但当前不满足弹窗会话条件，跳过弹窗链路")
                    fragment.enqueuePopups()
                    fragment.scheduleAutoScroll()
                }
                retValue = Unit
            }
            1 -> {
                // requireActivity throws when the fragment has no activity. That failure, like any
                // other failure in building or showing the dialog, is reported as false.
                val callback = it as Function1<Boolean, Unit>
                try {
                    val fragment = target as BenefitFragment
                    val dialog = RedPacketDialog(fragment.requireActivity())
                    dialog.setData(extra as TaskData, "read_red_pkg", fragment.getTipText())
                    dialog.show()
                    callback(true)
                } catch (e: Throwable) {
                    callback(false)
                }
            }
            2 -> {
                // Removing the runnable from the dispatcher's handler cancels it if it has not run
                // yet.
                val handler = (target as HandlerDispatcher).handler
                val runnable = extra as Runnable
                handler.removeCallbacks(runnable)
            }
            3 -> {
                // Releases the mutex on behalf of the waiter's owner.
                val mutex = target as kotlinx.coroutines.sync.Mutex
                val waiter = extra as kotlinx.coroutines.sync.LockWaiter
                mutex.unlock(waiter.owner)
            }
            else -> {
                // Here the extra value itself is passed as the lock owner.
                val mutex = target as kotlinx.coroutines.sync.Mutex
                mutex.unlock(extra)
            }
        }
        return retValue
    }
}

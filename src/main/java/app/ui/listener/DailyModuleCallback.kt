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

/**
 * One class serves several callbacks. The mode picks the branch, and target, extra and the
 * argument are cast to types that depend on the mode, so a mismatched pair throws
 * ClassCastException when invoked.
 */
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
                fragment.dailyDataReady = true
                fragment.dailyData = data
                BenefitFragment.log("DailyModule 数据已落地 taskCount=${data.getTask_list().size}")
                val viewModel = extra as BenefitViewModel

                // Only the first task with action 8 is looked at; its id counts only while its user status is 1
                val hasFirstTaskReadPkgPending = data.getTask_list().firstOrNull { task ->
                    task.getTask_action() == 8
                }?.takeIf { task -> task.getUser_status() == 1 }?.getTask_id()
                // Always assigned, so a previous id is replaced by null when no action-8 task
                // exists or its user status is not 1.
                fragment.pendingTaskId = hasFirstTaskReadPkgPending

                BenefitFragment.updateTaskList(fragment, data.getTask_list())

                (fragment.binding as HomeBenefitBinding?)?.everyDayBenefitView?.let { view ->
                    view.binding.tvTitle.text = data.getModule_title()
                    view.binding.taskListView.setData(data.getTask_list(), fragment)
                }

                if (data.getTask_list().any { task ->
                        task.getTask_id() == "14" && BenefitFragment.isTaskPending(task)
                    }) {
                    // The task-14 auto-scroll session is rebuilt only when no task is running and
                    // 14 is not already the auto-scroll task. Repeated data for the same pending
                    // task therefore keeps its start time and position.
                    val shouldResume = fragment.runningTaskId.isNullOrEmpty() &&
                            fragment.autoScrollTaskId != "14"
                    if (shouldResume) {
                        fragment.autoScrollTaskId = "14"
                        fragment.autoScrollTaskIs4 = false
                        fragment.autoScrollStarted = false
                        fragment.autoScrollFinished = false
                        fragment.autoScrollStartTime = SystemClock.uptimeMillis()
                        fragment.autoScrollInterrupted = false
                        fragment.popupChainIdle = true
                        fragment.autoScrollPosition = -1
                        BenefitFragment.log("补建自动滚动会话 taskId=14 source=dailyPending")
                    }
                } else if (fragment.autoScrollTaskId == "14") {
                    fragment.autoScrollTaskId = null
                }

                data.getPop_window()

                if (fragment.canShowPopups()) {
                    if (!App.sessionReady && !fragment.isPaused) {
                        // The popup chain is marked busy while the task window and the guide
                        // request are started. With an empty user id it is set idle again and run
                        // at once.
                        fragment.popupChainIdle = false
                        // Only the first task with action 1 is looked at
                        val firstActionOneTask = data.getTask_list().firstOrNull { task ->
                            task.getTask_action() == 1
                        }
                        if (firstActionOneTask != null &&
                            firstActionOneTask.getUser_status() == 1 &&
                            !fragment.taskWindowOpened
                        ) {
                            // The flag is set before opening, so the task window is not opened
                            // again while it stays set.
                            fragment.taskWindowOpened = true
                            fragment.openTaskWindow(true, 2)
                        }

                        val userId = AccountStore.getUserId()
                        if (TextUtils.isEmpty(userId)) {
                            fragment.popupChainIdle = true
                            fragment.runPopupChain()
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
                        fragment.popupChainIdle = true
                    }
                    fragment.runPopupChain()
                    fragment.dailyFlowStarted = true

                    data.getTask_list().firstOrNull { task ->
                        task.getTask_id() == "5" && task.getCurrent_num() == 0
                    }

                    fragment.dailyFlowFinished = true
                    fragment.onDailyFlowFinished()
                } else {
                    // Without popup conditions the flow is still marked started and finished, and
                    // onDailyFlowFinished still runs, so both branches end in the same state.
                    fragment.popupChainIdle = true
                    fragment.dailyFlowStarted = true
                    fragment.dailyFlowFinished = true
                    BenefitFragment.log("DailyModule 已更新，但当前不满足弹窗会话条件，跳过弹窗链路")
                    fragment.runPopupChain()
                    fragment.onDailyFlowFinished()
                }
                retValue = Unit
            }
            // Any throwable while building or showing the red packet dialog reports false instead
            // of propagating.
            1 -> {
                val callback = it as Function1<Boolean, Unit>
                try {
                    val fragment = target as BenefitFragment
                    val dialog = RedPacketDialog(fragment.requireActivity())
                    dialog.setData(extra as TaskData, "read_red_pkg", fragment.pageSource)
                    dialog.show()
                    callback(true)
                } catch (e: Throwable) {
                    callback(false)
                }
            }
            2 -> {
                val handler = (target as HandlerDispatcher).handler
                val runnable = extra as Runnable
                // Cancels any pending post of this runnable on the dispatcher's handler.
                handler.removeCallbacks(runnable)
            }
            3 -> {
                val mutex = target as kotlinx.coroutines.sync.g_2
                val waiter = extra as kotlinx.coroutines.sync.c_2
                mutex.b(waiter.d)
            }
            else -> {
                val mutex = target as kotlinx.coroutines.sync.g_2
                mutex.b(extra)
            }
        }
        // Unit on every branch.
        return retValue
    }
}

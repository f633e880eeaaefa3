/*
 * Receives data pushed to the benefit screen and writes it into the fragment's views and state.
 * The integer kind given at construction decides how the untyped input is cast and handled. Kind 0
 * updates the coin and cash counters, 4 fills the banner, 2 fills the reading-task card and may
 * start an auto-scroll session, 1 fills the new-user sign-in card, 3 asks the view model to reload
 * after a task result, and any other kind feeds the activity block list. Most branches set
 * readiness or scroll fields on the fragment and then call scheduleAutoScroll, so all instances
 * share that fragment state.
 */
package app.ui.listener

import android.graphics.Color
import android.os.SystemClock
import android.view.View
import core.EventDispatcher
import app.core.PreferenceStore
import app.core.YuanPriceUtils
import app.income.ClickDispatcher
import app.popup.PopupDispatcher
import app.shortvideo.ClickListener
import app.shortvideo.GuideBenefitClickListener
import app.ui.AppUtils
import app.ui.SessionEvent
import androidx.constraintlayout.motion.widget.DispatchRunnable
import cc.youshu.gongdu.R
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.bean.ActivityBlockListDataBean
import com.cylatia.gongduhaoshu.bean.BannerListBean
import com.cylatia.gongduhaoshu.bean.IncomeData
import com.cylatia.gongduhaoshu.bean.NewUserBenefitDataObserverBean
import com.cylatia.gongduhaoshu.bean.ReadBookBenefitDataBean
import com.cylatia.gongduhaoshu.bean.TaskBean
import com.cylatia.gongduhaoshu.ui.BenefitFragment
import com.cylatia.gongduhaoshu.view.GuideHandView
import com.youth.banner.indicator.CircleIndicator

/**
 * The kind must match the runtime type of the input: a null or differently typed value throws at
 * the cast in the chosen branch.
 */
class BenefitDataHandler(
    val fragment: BenefitFragment,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val income = input as IncomeData
                val notified = fragment.binding
                // With no binding nothing is updated, and the one-shot guide below is not consumed
                // either.
                if (notified == null) {
                    return
                }
                if (!fragment.isHidden) {
                    val current = notified.coinNumTv.text
                    val fresh = income.gold_num
                    // The duration is set and the text replaced only when the shown value differs,
                    // so an unchanged value is not animated again.
                    if (current != fresh) {
                        notified.coinNumTv.animationDuration = 500
                        notified.coinNumTv.c()
                        notified.coinNumTv.text = fresh
                    }
                }
                // A money_num that is not whole-number text, such as a decimal or an empty string,
                // is treated as 0 before formatting.
                val money = income.money_num.toIntOrNull() ?: 0
                val cashText = AppUtils.formatCents(money)
                if (!fragment.isHidden) {
                    val display = notified.cashNumTv.text
                    if (display != cashText) {
                        notified.cashNumTv.animationDuration = 500
                        notified.cashNumTv.c()
                        notified.cashNumTv.text = cashText
                    }
                }
                // App.sessionReady is cleared before the guide is shown, so the guide appears once
                // each time the flag is set. The guide copies the same cash text, and its body and
                // jumpFl get listeners with modes 0 and 1.
                if (App.sessionReady) {
                    val preview = notified.guideView
                    App.sessionReady = false
                    preview.visibility = View.VISIBLE
                    preview.binding.cashNumTv.text = cashText
                    preview.setOnClickListener(GuideBenefitClickListener(preview, 0))
                    preview.binding.jumpFl.setOnClickListener(GuideBenefitClickListener(preview, 1))
                }
            }

            4 -> {
                val banner = input as BannerListBean
                // Marked ready even for an empty list, so an empty banner still counts as loaded.
                fragment.bannerReady = true
                if (banner.list.isEmpty()) {
                    val notified = fragment.binding
                    notified?.banner?.visibility = View.GONE
                } else {
                    val notified = fragment.binding
                    notified?.banner?.visibility = View.VISIBLE
                    val slides = banner.list
                    val notifiedBinding = fragment.binding
                    // A new adapter and indicator are installed on every delivery; with a null
                    // binding the whole chain is skipped.
                    notifiedBinding?.banner?.setAdapter(BannerAdapter2(fragment, slides))?.setIndicator(CircleIndicator(fragment.context))
                }
                // Runs whether the banner was shown or hidden.
                fragment.scheduleAutoScroll()
            }

            2 -> {
                val readBook = input as ReadBookBenefitDataBean
                fragment.readBookReady = true
                fragment.readBookBenefit = readBook
                fragment.logAutoScroll("ReadBook 数据已落地 taskCount=" + readBook.task_list?.size)
                // A null or empty task list ends any auto-scroll session and turns legacyMode off
                // before the card is hidden.
                if (readBook.task_list == null || readBook.task_list.isEmpty()) {
                    fragment.autoScrolling = false
                    if (fragment.legacyMode) {
                        fragment.legacyMode = false
                    }
                    val notified = fragment.binding
                    notified?.readBookBenefitView?.visibility = View.GONE
                } else {
                    fragment.cacheTaskStatus(readBook.task_list)
                    val notified = fragment.binding
                    notified?.readBookBenefitView?.visibility = View.VISIBLE
                    // Only the first task in the list is shown on the card.
                    fragment.binding?.readBookBenefitView?.let { readBookView ->
                        readBookView.benefitData = readBook
                        readBookView.listener = fragment
                        val viewBinding = readBookView.binding
                        viewBinding.titleTv.text = readBook.module_title
                        if (readBookView.benefitData.task_list.isNotEmpty()) {
                            val firstTask = readBookView.benefitData.task_list[0]
                            viewBinding.taskTitleTv.text = firstTask.task_title
                            viewBinding.awardTv.text = firstTask.award_text
                            var progressText = ""
                            if (readBookView.benefitData.task_list.isNotEmpty()) {
                                // progress already counted up to the last finished step
                                var baseline = 0
                                // Steps are walked in order. A finished step (status 2) sets the
                                // baseline to the current App.readProgress, so the next step's
                                // remaining count starts again at its full target. Example with no
                                // finished step: title "10", day "120", readProgress 4 gives
                                // remaining 6 and duration 6*120/10 = 72. With a finished step
                                // first, remaining is 10 and duration stays 120.
                                for (step in readBookView.benefitData.task_list[0].item) {
                                    if (step.status == 2) {
                                        baseline = App.readProgress
                                    }
                                    if (step.status == 1) {
                                        // title and day must hold integer text, or toInt throws.
                                        // When nothing remains, the step's full day value is kept.
                                        val target = step.title.toInt()
                                        var duration = step.day.toInt()
                                        val remaining = target - (App.readProgress - baseline)
                                        if (remaining > 0) {
                                            duration = remaining * duration / target
                                        }
                                        // Durations over 60 are shown as whole minutes, rounded
                                        // down, so 72 reads as 1 minute and 120 as 2. Anything up
                                        // to 60 is shown in seconds.
                                        progressText = "再看" +
                                            (if (duration > 60) "${duration / 60}分" else "${duration}秒") +
                                            "钟领" + step.title + "金币"
                                        // Only the first unfinished step (status 1) produces text.
                                        // If there is none, the progress line stays empty.
                                        break
                                    }
                                }
                            }
                            viewBinding.progressTv.text = progressText
                            val actionTv = viewBinding.actionTv
                            actionTv.text = firstTask.btn_text
                            // user_status picks the look: 1 gets the light style, 2 gets white
                            // text on the active background with the guide hand shown, and any
                            // other value gets grey text on the disabled background.
                            val actionColor = when (firstTask.user_status) {
                                1 -> "#FFFF4922"
                                2 -> "#ffffff"
                                else -> "#FF999999"
                            }
                            actionTv.setTextColor(Color.parseColor(actionColor))
                            val actionBackground = when (firstTask.user_status) {
                                1 -> R.mipmap.btn_bg_light
                                2 -> R.mipmap.btn_bg_active
                                else -> R.mipmap.btn_bg_disabled
                            }
                            actionTv.background = readBookView.context.resources.getDrawable(actionBackground, null)
                            val guideHandView = viewBinding.guideHandView as GuideHandView
                            if (firstTask.user_status == 2) {
                                guideHandView.show()
                            } else {
                                guideHandView.visibility = View.GONE
                                guideHandView.clearAnimation()
                            }
                            actionTv.setOnClickListener(ClickDispatcher(21, firstTask, readBookView))
                            // Posted to the container's queue, so it runs after the current pass
                            // instead of inline.
                            viewBinding.taskContainer.post(DispatchRunnable(22, firstTask.item, readBookView))
                        }
                    }
                    val readBookTasks = readBook.task_list
                    // Auto-scroll is wanted only while the task with id "4" is still pending
                    // according to the fragment.
                    val needAutoScroll = readBookTasks.any { task ->
                        task.task_id == "4" && fragment.isPending(task)
                    }
                    if (!needAutoScroll) {
                        fragment.autoScrolling = false
                        if (fragment.legacyMode) {
                            fragment.legacyMode = false
                        }
                    } else {
                        val hasPendingTask = !fragment.intentTaskId.isNullOrEmpty()
                        val sameAutoScrollTask = fragment.autoScrolling && fragment.legacyMode
                        // If an intent task is waiting, or a legacy session is already running,
                        // the scroll is only rescheduled. The return skips the call at the end, so
                        // it is not scheduled twice.
                        if (hasPendingTask || sameAutoScrollTask) {
                            fragment.scheduleAutoScroll()
                            return
                        }

                        // Starts a new legacy session. All scroll flags are reset, and the start
                        // time uses uptimeMillis, which changes to the wall clock do not affect.
                        fragment.autoScrolling = true
                        fragment.legacyMode = true
                        fragment.userScrolled = false
                        fragment.scrollReversed = false
                        fragment.autoScrollStartMs = SystemClock.uptimeMillis()
                        fragment.autoScrollDone = false
                        fragment.scrollPending = true
                        fragment.lastContentHeight = -1
                        fragment.logAutoScroll("补建老链路自动滚动会话 taskId=4")
                    }
                }
                // Reached after an empty list and after a non-empty one, unless the early return
                // above was taken.
                fragment.scheduleAutoScroll()
            }

            1 -> {
                val signState = input as NewUserBenefitDataObserverBean
                // Marked ready even when the tab is not active. In that case dataReady stays unset
                // and the loading dialog stays open.
                fragment.newUserReady = true
                if (fragment.isActiveTab) {
                    // The card is shown only for a response with no error, a non-null bean and
                    // is_new_stage set; every other case hides it.
                    if (signState.errorCode == 0 && signState.bean != null && signState.bean!!.is_new_stage) {
                        val benefit = signState.bean
                        if (benefit != null) {
                            if (benefit.checkin_data.checkin_status != 1) {
                                val todayItem = benefit.checkin_data.checkin_list.firstOrNull { it.is_today }
                                if (todayItem != null) {
                                    todayItem.status
                                }
                            }
                            fragment.binding?.newUserBenefitView?.visibility = View.VISIBLE
                            fragment.cacheTaskStatus(benefit.task_list)
                            // Uses the first task with task_action 4 and a non-empty item list,
                            // then the first step whose status is not 3. Group 1 of the first
                            // yuanPattern match in that step's title is stored. The result is null
                            // when there is no view model, no such task or no match.
                            fragment.newUserTitleNumber = if (fragment.viewModel != null) {
                                val taskItem = benefit.task_list.firstOrNull { item ->
                                    item.task_action == 4 && !item.item.isNullOrEmpty()
                                }
                                val boundTaskItem = taskItem
                                val availableTask = if (boundTaskItem != null) boundTaskItem.item?.find { it.status != 3 }?.title ?: "" else ""
                                val matcher = YuanPriceUtils.yuanPattern.matcher(availableTask)
                                if (matcher.find()) matcher.group(1) else null
                            } else {
                                null
                            }
                            fragment.binding?.newUserBenefitView?.let { newUserView ->
                                newUserView.benefitData = benefit
                                newUserView.listener = fragment
                                val viewBinding = newUserView.binding
                                viewBinding.newUserTitleTv.text = benefit.module_title
                                viewBinding.timeTv.text = "限" + newUserView.benefitData.begin_date + '-' + newUserView.benefitData.end_date
                                val signTv = viewBinding.signTv
                                // checkin_status 1 means already signed: grey text, the "已签到"
                                // label and the disabled background. Any other value shows "签到" in
                                // white on the active background.
                                signTv.setTextColor(
                                    Color.parseColor(
                                        if (newUserView.benefitData.checkin_data.checkin_status != 1) "#ffffff" else "#FF999999"
                                    )
                                )
                                signTv.text = if (newUserView.benefitData.checkin_data.checkin_status == 1) "已签到" else "签到"
                                signTv.background = newUserView.context.resources.getDrawable(
                                    if (newUserView.benefitData.checkin_data.checkin_status != 1) R.mipmap.btn_bg_active else R.mipmap.btn_bg_disabled,
                                    null
                                )
                                signTv.setOnClickListener(ClickListener(newUserView, 0))
                                val checkinList = newUserView.benefitData.checkin_data.checkin_list
                                viewBinding.signLl.post(DispatchRunnable(21, newUserView, checkinList))
                                // The task list goes to the shared list view with the fragment as
                                // its listener.
                                viewBinding.commonBenefitView.submitBenefitList(newUserView.benefitData.task_list, newUserView.listener)
                            }
                            fragment.scheduleAutoScroll()
                            // Runs only while App.sessionReady is false, the same flag the kind 0
                            // branch clears when it shows the guide. The argument is true when
                            // today's check-in is not done.
                            if (!App.sessionReady) {
                                fragment.showSignState(benefit.checkin_data.checkin_status != 1)
                            }
                        }
                    } else {
                        fragment.binding?.newUserBenefitView?.visibility = View.GONE
                        fragment.scheduleAutoScroll()
                    }
                    // Set and dismissed whether the card was shown or hidden, but only on the
                    // active tab.
                    fragment.dataReady = true
                    fragment.loadingDialog?.dismiss()
                }
            }

            3 -> {
                val task = input as TaskBean
                val supply = fragment.viewModel
                // Income is requested for every task result, before the type-specific reloads.
                // Without a view model every request is skipped.
                supply?.getIncomeData()
                when (task.taskType) {
                    0 -> {
                        val rewardText = task.taskData
                        if (rewardText != null) {
                            // The reward popup is queued only when taskData is present and the
                            // stored flag is true, which defaults to false. New-user data is
                            // reloaded either way.
                            val deferredReward = PreferenceStore.getBooleanOr("has_clicked_guide_red_pkg", false)
                            if (deferredReward) {
                                PopupDispatcher.enqueueOther(
                                    "benefit_tab",
                                    "benefit_read_red_pkg",
                                    DailyModuleCallback(1, fragment, rewardText)
                                )
                            }
                        }
                        supply?.getNewUserBenefitData()
                    }

                    2 -> supply?.getNewUserBenefitData()
                    4 -> {
                        // Task "14" reloads daily data and any other type-4 task reloads reading
                        // data. A SessionEvent carrying the task id is sent in both cases.
                        if (task.taskId == "14") {
                            supply?.getDailyBenefitData()
                        } else {
                            supply?.getReadBookBenefitData()
                        }
                        EventDispatcher.getInstance().submit(SessionEvent(task.taskId))
                    }

                    12 -> {
                        supply?.getReadBookBenefitData()
                        supply?.getNewUserBenefitData()
                        supply?.getDailyBenefitData()
                    }

                    else -> supply?.getDailyBenefitData()
                }
            }

            else -> {
                // Any kind other than 0 to 4 is cast as an activity block list; the data is
                // dropped when there is no binding.
                val blocks = input as ActivityBlockListDataBean
                val notified = fragment.binding
                if (notified != null) {
                    notified.activityBlockListView.setData(blocks.list)
                }
            }
        }
    }
}

/*
 * Runs one deferred step chosen by kind, casting target and payload to the types that kind
 * expects. invoke handles kind 5 itself, which yields a Boolean, and sends every other kind to
 * execute. A kind paired with the wrong target or payload fails with a ClassCastException when the
 * task runs, not when it is built.
 */
package app.income

import app.ad.AdRewardController
import app.ad.AdTimeoutType
import app.ad.AdViewPresenter
import app.ad.IncompleteTaskToast
import app.ad.reportEvent
import app.ad.reportFinish
import app.checks.AppUtils
import app.compat.AdLoadDispatcher
import app.permission.PermissionFragment
import app.popup.PopupDispatcher
import app.ui.listener.MineFragment2
import app.ui.listener.VipInviteFragment
import app.binding.InviteListBinding
import app.binding.LiveRoomBinding
import com.cylatia.gongduhaoshu.activity.income.IncomeSignActivity
import com.cylatia.gongduhaoshu.activity.income.MineIncomeActivity
import com.cylatia.gongduhaoshu.activity.income.VipIncomeActivity
import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity
import com.cylatia.gongduhaoshu.bean.PayMoneyListBean
import org.json.JSONObject

/**
 * Deferred action for the income, live room, ad reward, invite list and permission screens,
 * selected by [kind]. Kind 5 answers whether the mine tab is showing; all others return Unit.
 */
class IncomeTaskRunner(
    private val kind: Int,
    private val target: Any,
    private val payload: Any
) : Function0<Any> {

    /**
     * Kind 5 is true only when mine_tab is the current page, currentTabKey equals the payload
     * string, and the fragment is added and not hidden. The && chain stops at the first false
     * check.
     */
    override fun invoke(): Any {
        return when (kind) {
            5 -> {
                val mineFragment = target as MineFragment2
                PopupDispatcher.isCurrentPage("mine_tab") &&
                    mineFragment.currentTabKey == payload as String &&
                    !mineFragment.isHidden &&
                    mineFragment.isAdded
            }

            else -> {
                execute()
                Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun execute() {
        when (kind) {
            0 -> {
                // Kind 0 opens the sign screen with the bound nickname. It passes an empty string
                // when id_card_no is null.
                val activity = target as MineIncomeActivity
                val data = payload as PayMoneyListBean
                IncomeSignActivity.start(
                    activity,
                    data.bind_nickname,
                    data.id_card_no ?: ""
                )
            }

            1 -> {
                val activity = target as VipIncomeActivity
                // Kind 1 builds the same sign intent but starts it through signResultLauncher, so
                // the result returns to the activity.
                val signResultLauncher = activity.signResultLauncher
                val signIntent = IncomeSignActivity.newIntent(
                    activity,
                    (payload as PayMoneyListBean).bind_nickname,
                    (payload as PayMoneyListBean).id_card_no ?: ""
                )
                signResultLauncher.launch(signIntent)
            }

            2 -> {
                val activity = target as LiveRoomActivity
                val binding = payload as LiveRoomBinding
                // Kind 2 opens the comment entry with the current input text. It uses an empty
                // string when the view or its text is null.
                activity.openCommentInputEntry(
                    binding.commentInput?.text?.toString().orEmpty()
                )
            }

            3 -> {
                val activity = target as LiveRoomActivity
                // Kind 3 writes the payload into the comment input, if a binding exists, and then
                // shows the popup with the same text.
                activity.mBinding?.commentInput?.setText(payload as String)
                activity.showCommentInputPopup(payload as String)
            }

            4 -> {
                val controller = target as AdRewardController
                val host = controller.host as AdViewPresenter
                // Kind 4 stops if the host activity is gone, or if a reward was already requested
                // or valid.
                if (!host.activity.isAlive()) {
                    return
                }
                val state = controller.state
                if (state.rewardRequested || state.rewardValid) {
                    return
                }
                val traceId = payload as String
                // The payload acts as a trace id. It is logged as the reason, then reused as the
                // closing event's name and for reportFinish.
                controller.host.reportEvent(
                    "no_reward_finish_check",
                    "WARN",
                    null,
                    null,
                    JSONObject(mapOf("reason" to traceId)),
                    "未奖励兜底触发：reason=${traceId}，videoCompleted=${state.videoCompleted}" +
                        "，isRewardValid=${state.rewardValid}" +
                        "，rewardRequested=${state.rewardRequested}" +
                        "，adClosed=${state.adClosed}"
                )
                // Liveness is checked again before the toast is scheduled 300 ms later. Both
                // closing reports run either way.
                if ((controller.host as AdViewPresenter).activity.isAlive()) {
                    controller.scheduler.schedule(
                        AdTimeoutType.INCOMPLETE_TOAST,
                        300L,
                        IncompleteTaskToast(controller, 0)
                    )
                }
                controller.host.reportEvent(
                    traceId,
                    "WARN",
                    null,
                    null,
                    null,
                    "未奖励兜底结束：reason=${traceId}"
                )
                controller.host.reportFinish(traceId, "WARN")
            }

            6 -> {
                val fragment = target as VipInviteFragment
                val binding = payload as InviteListBinding
                val recyclerView = binding.recyclerView
                // Kind 6 stores the list's on-screen bottom in pageIndex, where Int.MAX_VALUE
                // means unknown.
                var bottomY = Int.MAX_VALUE

                try {
                    val location = IntArray(2)
                    recyclerView.getLocationOnScreen(location)
                    bottomY = location[1] + recyclerView.height
                } catch (e: Throwable) {
                    // Position unknown; bottomY stays at Int.MAX_VALUE
                }

                // A bottom that has risen sets pendingRefresh. For example, a stored 1800 followed
                // by a new 1500 sets it. An unknown value on either side skips the test.
                if (bottomY != Int.MAX_VALUE &&
                    fragment.pageIndex != Int.MAX_VALUE &&
                    bottomY < fragment.pageIndex
                ) {
                    fragment.pendingRefresh = true
                }

                // The value is stored even when unknown, so a failed read makes the next run skip
                // the comparison.
                fragment.pageIndex = bottomY
                fragment.maybeLoadMore(binding.recyclerView)
            }

            else -> {
                val fragment = target as PermissionFragment
                val permissions = payload as Map<String, Boolean>
                // The default kind handles a map from permission name to granted flag. It does
                // nothing while the fragment is not ready.
                if (!fragment.isReady()) {
                    return
                }

                val request = fragment.pb
                // granted is rebuilt each round, while rationale and denied keep earlier entries
                // and are only updated key by key.
                request.granted.clear()
                val needRequest = ArrayList<String>()
                val deniedPermissions = ArrayList<String>()

                permissions.entries.forEach { entry ->
                    val key = entry.key
                    // For example, CAMERA true and RECORD_AUDIO false, with a rationale advised,
                    // give granted [CAMERA] and needRequest [RECORD_AUDIO]. A refusal without a
                    // rationale goes to deniedPermissions.
                    when {
                        entry.value -> {
                            request.granted.add(key)
                            request.rationale.remove(key)
                            request.denied.remove(key)
                        }

                        fragment.shouldShowRequestPermissionRationale(key) -> {
                            needRequest.add(key)
                            request.rationale.add(key)
                        }

                        else -> {
                            deniedPermissions.add(key)
                            request.denied.add(key)
                            request.rationale.remove(key)
                        }
                    }
                }

                // Names still in rationale or denied are checked again. Any that
                // AdLoadDispatcher.isGranted accepts leave rationale and join granted.
                val recheck = ArrayList<String>().apply {
                    addAll(request.rationale)
                    addAll(request.denied)
                }

                for (permissionName in recheck) {
                    if (AdLoadDispatcher.isGranted(
                            fragment.requireContext(),
                            permissionName
                        )
                    ) {
                        request.rationale.remove(permissionName)
                        request.granted.add(permissionName)
                    }
                }

                var continueExecute = true
                // The task proceeds at once only when granted matches the requested count. For
                // example, two requested and one granted falls to the branches below.
                if (request.granted.size == request.permissions.size) {
                    fragment.task.proceed()
                } else {
                    val callback = request.callback
                    // Once a callback has been handed the result, the task only goes on when the flag is unset
                    when {
                        // With a callback and a rationale case, the rationale list is shown in a
                        // dialog and this round's hard denials wait in pendingDenied.
                        callback != null && needRequest.isNotEmpty() -> {
                            callback.showPermissionDialog(
                                fragment.task.rationaleScope,
                                ArrayList(request.rationale)
                            )
                            request.pendingDenied.addAll(deniedPermissions)
                            continueExecute = !request.flag
                        }
                        // With no state listener, or with no hard denials now or pending, the task
                        // simply proceeds.
                        request.stateListener == null ||
                            (deniedPermissions.isEmpty() &&
                                request.pendingDenied.isEmpty()) -> {
                            continueExecute = true
                        }

                        else -> {
                            // Otherwise pendingDenied is emptied, and the listener receives
                            // everything in denied, not only this round's denials.
                            request.pendingDenied.clear()
                            val missing = request.denied
                            request.stateListener!!.onPermanentlyDenied(
                                fragment.task.deniedScope,
                                ArrayList(missing)
                            )
                            continueExecute = !request.flag
                        }
                    }

                    if (continueExecute) {
                        fragment.task.proceed()
                    }
                    // flag is reset after every result that is not fully granted, so it only
                    // affects the round in which it was set.
                    request.flag = false
                }
            }
        }
    }
}

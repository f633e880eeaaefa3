/*
 * Routes asynchronous results for the live room screen into LiveRoomActivity, using one observer
 * instance per result stream, chosen by kind. A room-info value drives the main flow: an
 * orientation check, binding of room data and comments, then either starting the player or showing
 * the status text as an error. Pair values carry failures and comment-send outcomes, which update
 * the error tip or the comment adapter's pending entries. Each value is cast to the type its kind
 * expects, so a mismatched value throws.
 */
package app.callback4

import android.util.Log
import android.view.View
import app.core.AppLog
import app.core.YuanPriceUtils
import app.tuple.KeyValuePair as Pair
import app.ui.AppUtils
import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity
import com.cylatia.gongduhaoshu.bean.LiveRoomInfoBean
import com.cylatia.gongduhaoshu.bean.YsLiveLoginInfoBean

/**
 * Result callback for [LiveRoomActivity]. [kind] selects which result is handled
 * and what type the value is cast to.
 */
class LiveRoomObserver(
    private val activity: LiveRoomActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * Kinds 0 and 2 are handled here; kind 1 and every other kind fall through to handleLiveEvent
     * with the value cast to a pair.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.bindYsLiveLoginInfo(value as YsLiveLoginInfoBean)
            1 -> handleLiveEvent(value as Pair<*, *>)
            2 -> {
                val roomInfo = value as LiveRoomInfoBean
                Log.e("LiveRoomAct", "roomInfoResult observe 触发: id=" + roomInfo.id + " live_room_id=" + roomInfo.live_room_id + " status=" + roomInfo.status + " im_config.sdk_app_id=" + (roomInfo.im_config?.sdk_app_id) + " comment_list.size=" + roomInfo.comment_list.size)
                // When the orientation check returns true, the rest of this value is ignored:
                // nothing is bound and playback is not started.
                if (activity.ensureOrientationForRoom(roomInfo)) return
                activity.applyPlaybackExperience(roomInfo)
                activity.bindRoomInfo(roomInfo)
                activity.bindInitialComments(roomInfo)
                activity.ensureLiveCommentExperience(roomInfo)
                if (roomInfo.canPlay()) {
                    val playUrl = activity.currentPlayableUrl(roomInfo)
                    val player = activity.mBinding?.tcLivePlayer
                    // Playback is not restarted only when a player exists, is playing and already
                    // has this exact URL; for example, a repeated room update with an unchanged
                    // stream just resyncs the toggle icon.
                    val hasSameStream = player != null && player.playing && player.currentUrl == playUrl
                    if (hasSameStream) {
                        AppLog.logError("LiveRoomActivity skip duplicate startPlay url=" + playUrl)
                        activity.syncPlayToggleIcon(true)
                    } else {
                        AppLog.logError("LiveRoomActivity startPlay url=" + playUrl)
                        // With no binding or player, the safe call makes this a no-op.
                        player?.startPlay(playUrl, true)
                    }
                } else {
                    AppLog.logError("LiveRoomActivity 状态不可播放：" + roomInfo.statusText())
                    activity.mBinding?.errorTip?.visibility = View.VISIBLE
                    activity.mBinding?.errorTip?.text = roomInfo.statusText()
                    activity.syncPlayToggleIcon(false)
                }
            }
            else -> handleLiveEvent(value as Pair<*, *>)
        }
    }

    private fun handleLiveEvent(kv: Pair<*, *>) {
        when (kind) {
            1 -> {
                // 获取直播登录信息失败：first=code second=message
                val code = kv.first as Int
                val msg = kv.second as String
                // Clears the stored live credentials so a failed login leaves no stale user id or
                // token.
                activity.ysLiveUserId = ""
                activity.ysLiveUserToken = ""
                activity.mBinding?.errorTip?.visibility = View.VISIBLE
                activity.mBinding?.errorTip?.text = "获取直播登录信息失败($code): $msg"
            }
            3 -> {
                // 获取直播间信息失败：first=code second=message
                val code = kv.first as Int
                val msg = kv.second as String
                activity.mBinding?.errorTip?.visibility = View.VISIBLE
                activity.mBinding?.errorTip?.text = "获取直播间信息失败($code): $msg"
            }
            4 -> {
                // sendComment success：first=pendingKey second=realMsgId
                val pendingUid = kv.first as String
                val realMsgId = kv.second as String
                Log.e("LiveRoomAct", "sendComment OK: pendingKey=$pendingUid realMsgId=$realMsgId")
                // Failures are logged and swallowed so the list still scrolls to the end.
                try { activity.commentAdapter.confirmPending(pendingUid, realMsgId) } catch (t: Throwable) { Log.e("LiveRoomAct", "confirmLocalComment fail: ${t.message}") }
                activity.scrollCommentsToEnd()
            }
            else -> {
                // 发送评论失败：first=pendingKey second=pair(code,message)
                val pendingUid = kv.first as String
                // Reached for any kind other than 1, 3 and 4; the second element is a nested pair
                // of code and message.
                val pair = kv.second as Pair<*, *>
                val code = pair.first as Int
                val msg = pair.second as String
                Log.e("LiveRoomAct", "sendComment FAIL: pendingKey=$pendingUid code=$code msg=$msg")
                // Rollback errors are swallowed so the failure toast is still shown.
                try { activity.commentAdapter.removePending(pendingUid) } catch (t: Throwable) { Log.e("LiveRoomAct", "rollbackLocalComment fail: ${t.message}") }
                YuanPriceUtils.currentToast
                AppUtils.showToastText("发送失败($code): $msg")
            }
        }
    }
}

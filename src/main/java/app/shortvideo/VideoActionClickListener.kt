/*
 * Handles taps on a short video's action buttons. The constructor's actionType picks the behaviour
 * for one videoBean shown in the controller view. Collect, share, like and the landscape action
 * run only after the login check passes; the two comment taps are throttled to one per 1000 ms
 * instead. Collect and like send the pre-tap flag and chapter id to ShortVideoActionCallback,
 * which handles the result. The landscape action finds the tapped item in the host's list,
 * rewrites every item, and starts LandscapeVideoPlayerActivity at that index; any throwable on
 * that path ends in a toast.
 */
package app.shortvideo

import android.content.Context
import android.content.Intent
import android.view.View
import app.analytics.ActionLogger
import app.benefit2.ApiRequests
import app.config.url.AppContextHolder
import app.core.SnapshotManager
import app.dialog2.DialogHelper
import app.feed.VideoChapterActions
import app.network2.ApiClient
import app.ui.AppUtils
import com.cylatia.gongduhaoshu.activity.player.LandscapeVideoPlayerActivity
import com.cylatia.gongduhaoshu.bean.VideoBean
import com.cylatia.gongduhaoshu.view.ShortVideoControllerView
import java.io.Serializable

/**
 * Each button gets its own instance, so actionType is fixed at construction and each click runs
 * only its branch.
 */
class VideoActionClickListener(
    val controller: ShortVideoControllerView,
    val videoBean: VideoBean,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                if (AppContextHolder.checkLogin(controller.context, true)) {
                    // The id and the flag are captured before the request so the callback receives
                    // the values as they were at the moment of the tap.
                    val chapterId = videoBean.chapter_id
                    val isCollect = videoBean.is_collect
                    // Status 1 is sent when the item is not yet collected and 2 when it is; for
                    // example, is_collect false gives 1.
                    ApiRequests.collect(videoBean, if (!videoBean.is_collect) 1 else 2, ShortVideoActionCallback(videoBean, controller, isCollect, chapterId))
                }
            }

            1 -> {
                if (AppContextHolder.checkLogin(controller.context, true)) {
                    // The share tap is logged under key four before the dialog opens, and only for
                    // logged-in users.
                    ActionLogger.reportMappedAction(
                        controller.getPageName(),
                        "four",
                        videoBean.action_log,
                        System.currentTimeMillis()
                    )
                    // pageType 1 maps to bookPlayPage and any other value, including 0, to
                    // discoveryPage; the same label fills both trailing arguments.
                    val i = if (controller.pageType == 1) "bookPlayPage" else "discoveryPage"
                    DialogHelper.showShareDialog(
                        controller.context,
                        videoBean.share_info,
                        videoBean.chapter_id,
                        videoBean.canShowShareCopywriting(),
                        i,
                        i
                    )
                }
            }

            2 -> {
                if (AppContextHolder.checkLogin(controller.context, true)) {
                    val chapterId = videoBean.chapter_id
                    val isLike = videoBean.is_like
                    // Like uses the same toggle: 1 likes an unliked chapter, and 2 is sent when
                    // is_like is already true.
                    val status = if (!videoBean.is_like) 1 else 2
                    val callback = ShortVideoActionCallback(controller, isLike, videoBean, chapterId)
                    // linkedMapOf keeps chapter_id ahead of status in the posted parameters.
                    val params = linkedMapOf<String, Any>("chapter_id" to chapterId, "status" to status)
                    // The response is requested as a String and handled by the callback, which
                    // holds the pre-tap is_like.
                    ApiClient.post("/api/v1/Chapter/Like", params, String::class.java, callback)
                }
            }

            3 -> {
                // A second tap within 1000 ms returns before anything is logged, so the log and
                // the popup are not doubled.
                if (AppUtils.isRapidRepeat(1000)) return
                ActionLogger.reportMappedAction(controller.getPageName(), "two", videoBean.action_log, System.currentTimeMillis())
                val cl = controller.clickListener
                if (cl != null) {
                    val commentNumText = controller.mBinding.commentNumText
                    // The controller's click listener must be a VideoChapterActions; any other
                    // type throws ClassCastException on this cast.
                    val actions = cl as VideoChapterActions
                    actions.showCommentPopup(commentNumText)
                }
            }

            4 -> {
                if (AppUtils.isRapidRepeat(1000)) return
                // This branch takes the same path as the comment branch above but logs under key
                // five.
                ActionLogger.reportMappedAction(controller.getPageName(), "five", videoBean.action_log, System.currentTimeMillis())
                val cl = controller.clickListener
                if (cl != null) {
                    val commentNumText = controller.mBinding.commentNumText
                    val actions = cl as VideoChapterActions
                    actions.showCommentPopup(commentNumText)
                }
            }

            5 -> {
                if (AppContextHolder.checkLogin(controller.context, true)) {
                    val cl = controller.clickListener
                    if (cl != null) {
                        val actions = cl as VideoChapterActions
                        // Nothing happens when the host has no callback or the video view has no
                        // current book info.
                        val holder = actions.host.callback
                        if (holder != null) {
                            val videoView = holder.videoView
                            // Any throwable from the lookup, the copying or the activity start is
                            // caught and turned into a toast.
                            try {
                                val bookInfo = videoView.currentBookInfo
                                if (bookInfo != null) {
                                    val targetChapterId = videoBean.chapter_id.trim()
                                    val targetOssVideoId = videoBean.oss_video_id.trim()
                                    // The adapter items are snapshotted with toList; a null
                                    // adapter or item list gives a null list.
                                    val list: List<VideoBean>? = videoView.adapter?.items?.toList() as List<VideoBean>?
                                    val current = if (list.isNullOrEmpty()) null else list.getOrNull(videoView.currentPosition)
                                    // Keep the current item if it still matches, else look it up by chapter id, then by video id
                                    var position = -1
                                    // The current item is kept only if both trimmed ids match. For
                                    // example, if currentPosition is 3 and item 3 has chapter_id
                                    // "12 " and the target is "12", position stays 3.
                                    if (current != null && current.chapter_id.trim() == targetChapterId
                                        && current.oss_video_id.trim() == targetOssVideoId) position = videoView.currentPosition
                                    if (position < 0) {
                                        var chapterMatch = -1
                                        // Blank target ids are skipped, so an empty chapter_id
                                        // cannot match the first item that also has an empty id.
                                        if (!list.isNullOrEmpty() && !targetChapterId.isBlank()) {
                                            for (index in list.indices) {
                                                // The first matching index wins.
                                                if (list[index].chapter_id.trim() == targetChapterId) { chapterMatch = index; break }
                                            }
                                        }
                                        position = chapterMatch
                                    }
                                    if (position < 0) {
                                        var ossMatch = -1
                                        if (!list.isNullOrEmpty() && !targetOssVideoId.isBlank()) {
                                            for (index in list.indices) {
                                                if (list[index].oss_video_id.trim() == targetOssVideoId) { ossMatch = index; break }
                                            }
                                        }
                                        position = ossMatch
                                    }
                                    // If no id matches, the current position is used, and a
                                    // negative value becomes 0; for example, no match and
                                    // currentPosition -1 give 0.
                                    if (position < 0) position = videoView.currentPosition
                                    if (position < 0) position = 0
                                    if (!list.isNullOrEmpty()) {
                                        val copies = ArrayList<VideoBean>(list.size)
                                        for (item in list) {
                                            // Only simple values of is_share are passed on to the landscape player
                                            val share = when (val isShare = item.is_share) {
                                                is Boolean, is Number, is String -> isShare as Serializable
                                                else -> null
                                            }
                                            // Each copy clears sded in action_log and clears
                                            // action_log_type; is_share is kept only when it is a
                                            // Boolean, Number or String.
                                            val actionLog = item.action_log
                                            copies.add(
                                                item.copy(
                                                    is_share = share,
                                                    action_log = actionLog?.copy(sded = null),
                                                    action_log_type = null
                                                )
                                            )
                                        }
                                        // The rewritten list replaces bookInfo.video_list; with a
                                        // null or empty list, bookInfo keeps its existing list.
                                        bookInfo.video_list = copies.toMutableList()
                                    }
                                    val context = videoView.context
                                    // position is already non-negative here, so startIndex always
                                    // equals position.
                                    val startIndex = if (position >= 0) position else 0
                                    val intent = Intent(context, LandscapeVideoPlayerActivity::class.java)
                                    // The rewritten book info and the start index travel as the
                                    // extras bookInfo and position.
                                    intent.putExtra("bookInfo", bookInfo)
                                    intent.putExtra("position", startIndex)
                                    context.startActivity(intent)
                                }
                            } catch (ex: Throwable) {
                                // Shows a fixed failure message as a toast.
                                AppUtils.showToast("\u6a2a\u5c4f\u6253\u5f00\u5931\u8d25")
                            }
                        }
                    }
                }
            }

            6 -> {
                // This branch needs no login and logs with an empty action key; a null context
                // skips openBuyVip.
                ActionLogger.reportMappedAction(controller.getPageName(), "", videoBean.action_log, System.currentTimeMillis())
                val context: Context? = controller.context
                if (context != null) {
                    SnapshotManager.openBuyVip(context)
                }
            }

            else -> {
                // Any actionType not handled above takes the same path as 6.
                ActionLogger.reportMappedAction(controller.getPageName(), "", videoBean.action_log, System.currentTimeMillis())
                val context: Context? = controller.context
                if (context != null) {
                    SnapshotManager.openBuyVip(context)
                }
            }
        }
    }
}

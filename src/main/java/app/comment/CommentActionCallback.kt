/*
 * Handles server replies to the long-press comment actions. The id matches the one used by
 * CommentActionRunnable: 0 deletes, 1 reports, and any other value blocks the user. Every success
 * goes through handleResult, which reads and changes the list activity's adapter, counters and
 * video state. A failure only shows the error text.
 */
package app.comment

import com.cylatia.gongduhaoshu.activity.comment.CommentListActivity
import com.cylatia.gongduhaoshu.bean.CommentBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import app.ui.AppUtils
import app.analytics.CommentTracker
import app.network2.ResultCallback

class CommentActionCallback(
    val activity: CommentListActivity, val bean: CommentBean, val id: Int
) : ResultCallback {

    override fun onSuccess(resultBean: Any?) {
        // The three branches all do the same thing, and handleResult picks the behaviour by id.
        when (id) {
            0 -> handleResult(resultBean as ResultBean)
            1 -> handleResult(resultBean as ResultBean)
            else -> handleResult(resultBean as ResultBean)
        }
    }

    override fun fail(code: Int, error: String) {
        AppUtils.showToast(error)
    }

    fun handleResult(bean: ResultBean) {
        this.bean.let { c ->
            activity.apply {
                when (id) {
                    0 -> {
                        if (bean.result) {
                            // The click is reported only when the delete succeeded and a video is
                            // attached.
                            videoBean?.let { CommentTracker.reportCommentListClick(pageName, it, "long_click_delete", c, null, 48) }
                            AppUtils.showToast("删除成功")
                            commentAdapter?.removeComment(c)
                            videoBean?.let { video ->
                                video.comment_num = (video.comment_num.toInt() - 1).toString()
                            }

                            commentCount -= 1
                            // With a footer, the adapter keeps one extra row, so an item count of
                            // 1 means no comments are left. Without a footer, the list is empty
                            // only at 0. The new count is passed as the title.
                            commentAdapter?.run { showCommentEmptyOrErrorLayout(if (showFooter) itemCount == 1 else itemCount == 0, titleStr = commentCount.toString()) }
                        } else {
                            AppUtils.showToast("删除失败")
                        }
                    }
                    1 -> {
                        if (bean.result) {
                            videoBean?.let { CommentTracker.reportCommentListClick(pageName, it, "long_click_report", c, null, 48) }
                        }
                        AppUtils.showToast(if (bean.result) "举报成功" else "举报失败，请重试")
                    }
                    else -> {
                        if (bean.result) {
                            videoBean?.let { CommentTracker.reportCommentListClick(pageName, it, "long_click_block", c, null, 48) }
                            AppUtils.showToast("已屏蔽该用户")
                            // Blocking removes every comment by that user_id, not just the one
                            // that was pressed.
                            commentAdapter?.removeCommentsByUser(c.user_id)
                        } else {
                            AppUtils.showToast("屏蔽失败，请重试")
                        }
                    }
                }
            }
        }
    }
}

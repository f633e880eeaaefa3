/*
 * Runs one action chosen from a comment's long-press menu in a CommentDialog. Actions 0 and 1 both
 * log the click and copy the comment text to the clipboard, then show a success or failure toast.
 * Action 2 reports the comment to the server, and any other value blocks its author. Report and
 * block results go to a ReportBlockCallback built with the same dialog, video and comment. Its
 * last argument tells them apart: 0 for report, 1 for block.
 */
package app.dialog

import app.analytics.CommentTracker
import app.benefit2.ApiRequests
import app.network2.ApiClient
import app.ui.AppUtils
import com.cylatia.gongduhaoshu.bean.CommentBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.bean.VideoBean

class CommentAction(
    private val dialog: CommentDialog,
    private val video: VideoBean,
    private val comment: CommentBean,
    private val action: Int
) : Function0<kotlin.Unit> {

    /**
     * Takes the comment first and passes everything on to the primary constructor, only reordering
     * the arguments.
     */
    constructor(comment: CommentBean, dialog: CommentDialog, video: VideoBean, action: Int) :
            this(dialog, video, comment, action)

    override fun invoke(): kotlin.Unit {
        when (action) {
            0 -> {
                CommentTracker.reportCommentListClick(dialog.inputText, video, "long_click_copy", comment, null, 48)
                val context = dialog.context
                if (AppUtils.copyToClipboard(context, comment.content)) {
                    AppUtils.showToastText("复制成功")
                } else {
                    AppUtils.showToastText("复制失败")
                }
            }
            1 -> {
                CommentTracker.reportCommentListClick(dialog.inputText, video, "long_click_copy", comment, null, 48)
                val context = dialog.context
                if (AppUtils.copyToClipboard(context, comment.content)) {
                    AppUtils.showToastText("复制成功")
                } else {
                    AppUtils.showToastText("复制失败")
                }
            }
            2 -> {
                // The comment id is sent as object_id with object_type 1, and the response is
                // parsed as ResultBean.
                val params = linkedMapOf(
                    Pair("object_id", comment.comment_id),
                    Pair("object_type", Integer.valueOf(1))
                )
                ApiClient.request(
                    "/api/v1/Comment/ReportComment",
                    params,
                    ResultBean::class.java,
                    ReportBlockCallback(dialog, video, comment, 0)
                )
            }
            else -> {
                // The author's id, name and image are passed along with the block request.
                ApiRequests.blockUser(
                    ReportBlockCallback(dialog, video, comment, 1),
                    comment.user_id,
                    comment.user_name,
                    comment.user_img
                )
            }
        }
        return kotlin.Unit
    }
}

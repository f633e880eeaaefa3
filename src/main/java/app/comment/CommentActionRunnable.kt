/*
 * Runs one long-press menu action for a comment: ids 0 and 1 copy the text, 2 reports the comment,
 * and others block the author. Reports and blocks are asynchronous, and their results come back
 * through CommentActionCallback.
 */
package app.comment

import com.cylatia.gongduhaoshu.activity.comment.CommentListActivity
import com.cylatia.gongduhaoshu.bean.CommentBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import app.analytics.CommentTracker
import app.ui.AppUtils
import app.network2.ApiClient
import app.benefit2.ApiRequests

class CommentActionRunnable(val bean: CommentBean, val activity: CommentListActivity, val id: Int) : Function0<Unit> {

    /**
     * Takes the same arguments in the other order, so either call order builds the same object.
     */
    constructor(activity: CommentListActivity, bean: CommentBean, id: Int) : this(bean, activity, id)

    override fun invoke() {
        when (id) {
            0, 1 -> {
                val vBean = activity.videoBean
                if (vBean != null) {
                    CommentTracker.reportCommentListClick(activity.pageName, vBean, "long_click_copy", bean, null, 48)
                }
                AppUtils.showToast(
                    if (AppUtils.copyToClipboard(activity, bean.content)) "复制成功"
                    else "复制失败"
                )
            }
            2 -> {
                // Callback id 1 selects the report branch of the result handling.
                ApiClient.instance.post(
                    "/api/v1/Comment/ReportComment", linkedMapOf("object_id" to bean.comment_id, "object_type" to 1), ResultBean::class.java, CommentActionCallback(activity, bean, 1)
                )
            }
            else -> {
                // Callback id 2 falls into the block branch of the result handling.
                ApiRequests.blockUser(CommentActionCallback(activity, bean, 2), bean.user_id, bean.user_name, bean.user_img)
            }
        }
    }
}

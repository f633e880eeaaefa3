/*
 * Chooses which dialog a long press on a comment opens, inside the CommentListActivity it was
 * built with. For type 0 it shows a more-dialog with a single CommentActionRunnable in mode 0. For
 * any other type it compares the comment's user id with the id from AppContextHolder, which
 * decides between a delete dialog and a more-dialog with modes 1, 2 and 3.
 */
package app.comment;

import com.cylatia.gongduhaoshu.activity.comment.CommentListActivity;
import com.cylatia.gongduhaoshu.bean.CommentBean;

import app.checks.AppUtils;
import app.dialog2.DialogHelper;
import app.feed.CommentLongClickListener;
import app.config.url.AppContextHolder;

public final class CommentActionHandler implements CommentLongClickListener {
    public final CommentListActivity activity;

    public CommentActionHandler(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCommentLongClick(int type, CommentBean comment) {
        // Type 0 returns here without checking who owns the comment; it passes empty second and
        // third handlers and the flags false and Boolean.FALSE, where the other-user branch passes
        // true and null.
        if (type == 0) {
            CommentListActivity act = activity;
            DialogHelper.showMoreDialog(act,
                    new CommentActionRunnable(act, comment, 0),
                    EmptyLambda.EMPTY,
                    EmptyLambda.EMPTY_ALT,
                    false, Boolean.FALSE);
            return;
        }

        if (AppUtils.objectsEqual(comment.getUser_id(),
                AppContextHolder.getUserId())) {
            // 当前用户自己的评论 — 显示删除
            CommentListActivity act = activity;
            DialogHelper.showDeleteDialog(act, new CommentDeleteHandler(comment, act));
        } else {
            // 他人的评论
            CommentListActivity act = activity;
            DialogHelper.showMoreDialog(act,
                    new CommentActionRunnable(act, comment, 1),
                    new CommentActionRunnable(comment, act, 2),
                    new CommentActionRunnable(comment, act, 3),
                    true, null);
        }
    }
}

/*
 * Handles the response to a report or block request made on a comment from the comment dialog.
 * onSuccess casts the result to ResultBean and passes it to handleResult. handleResult tracks the
 * action and shows a toast on success, and for a block it also asks the dialog's adapter to remove
 * that user's comments. fail shows the server message for either type.
 */
package app.dialog;

import com.cylatia.gongduhaoshu.bean.CommentBean;
import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;

import java.util.Set;

import app.analytics.CommentTracker;
import app.checks.AppUtils;
import app.feed.CommentAdapter;
import app.network2.ResultCallback;
import ui.ToastUtils;

public final class ReportBlockCallback implements ResultCallback {
    // 0 handles a report request, any other value a block request
    public final int type;
    public final CommentBean comment;
    public final CommentDialog presenter;
    public final VideoBean video;

    public ReportBlockCallback(CommentDialog commentDialog, VideoBean videoBean, CommentBean commentBean, int type) {
        this.type = type;
        this.presenter = commentDialog;
        this.video = videoBean;
        this.comment = commentBean;
    }

    /**
     * resultBean must be non-null; getResult decides between the success and failure paths for
     * both types.
     */
    public final void handleResult(ResultBean resultBean) {
        switch (this.type) {
            case 0:
                AppUtils.checkNotNullParameter(resultBean, "clazz");
                // Report: the click is tracked under long_click_report only on success, while a
                // toast is shown in both cases.
                if (resultBean.getResult()) {
                    Set set = CommentTracker.commentPageNames;
                    CommentTracker.reportCommentListClick(this.presenter.inputText, this.video, "long_click_report", this.comment, null, 48);
                }
                ToastUtils.showToastText(resultBean.getResult() ? "举报成功" : "举报失败，请重试");
                return;
            default:
                AppUtils.checkNotNullParameter(resultBean, "clazz");
                // Block: on success it tracks long_click_block, shows a toast, and asks the
                // adapter, when one exists, to remove comments by the comment's user_id; on
                // failure only a retry toast is shown.
                if (resultBean.getResult()) {
                    Set set2 = CommentTracker.commentPageNames;
                    CommentTracker.reportCommentListClick(this.presenter.inputText, this.video, "long_click_block", this.comment, null, 48);
                    ToastUtils.showToastText("已屏蔽该用户");
                    CommentAdapter commentAdapter = this.presenter.adapter;
                    if (commentAdapter != null) {
                        commentAdapter.removeCommentsByUser(this.comment.getUser_id());
                        return;
                    }
                    return;
                }
                ToastUtils.showToastText("屏蔽失败，请重试");
                return;
        }
    }

    @Override
    public final void fail(int code, String message) {
        switch (this.type) {
            case 0:
                AppUtils.checkNotNullParameter(message, "msg");
                ToastUtils.showToastText(message);
                return;
            default:
                AppUtils.checkNotNullParameter(message, "msg");
                ToastUtils.showToastText(message);
                return;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.type) {
            case 0:
                handleResult((ResultBean) result);
                return;
            default:
                handleResult((ResultBean) result);
                return;
        }
    }
}

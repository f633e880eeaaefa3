/*
 * Routes a click to a static CommentListActivity handler chosen by kind: 0 calls onBackClick, 1
 * calls onRefreshClick, and any other value calls onCommentInputClick.
 */
package app.comment;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.comment.CommentListActivity;

public final class CommentClickListener implements View.OnClickListener {
    public final int kind;
    public final CommentListActivity activity;

    public CommentClickListener(CommentListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                CommentListActivity.onBackClick(activity, v);
                break;
            case 1:
                CommentListActivity.onRefreshClick(activity, v);
                break;
            default:
                CommentListActivity.onCommentInputClick(activity, v);
                break;
        }
    }
}

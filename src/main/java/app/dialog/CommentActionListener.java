/*
 * Turns a long press on a comment into one of three menus. Index 0 opens the more-actions dialog
 * with a single CommentAction in mode 0 and empty placeholder actions. For other indices, a
 * comment written by the logged-in user gets a delete confirmation handled by
 * CommentDeleteCallback. Anyone else's comment gets the more-actions dialog with CommentAction
 * modes 1, 2 and 3. Every path requires the host dialog's context to be set, or throwUninitialized
 * is called.
 */
package app.dialog;

import android.content.Context;
import android.widget.TextView;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.bean.CommentBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;

import app.account.AccountStore;
import app.checks.AppUtils;
import app.comment.EmptyLambda;
import app.dialog2.DialogHelper;
import app.feed.CommentLongClickListener;

public final class CommentActionListener implements CommentLongClickListener {
    public final CommentDialog host;
    public final VideoBean video;
    public final TextView contentView;

    public CommentActionListener(CommentDialog host, VideoBean video, TextView contentView) {
        this.host = host;
        this.video = video;
        this.contentView = contentView;
    }

    @Override
    public final void onCommentLongClick(final int index, final CommentBean comment) {
        VideoBean video = this.video;
        CommentDialog host = this.host;
        if (index == 0) {
            Context context = host.context;
            if (context == null) {
                AppUtils.throwUninitialized("context");
                throw null;
            }

            DialogHelper.showMoreDialog(context, new CommentAction(host, video, comment, 0), EmptyLambda.EMPTY, EmptyLambda.EMPTY_ALT, false, Boolean.FALSE);
            return;
        }
        String userId = comment.getUser_id();
        Context appContext = App.appContext;

        // Ownership is decided by comparing the comment's user_id with the id held by
        // AccountStore.
        if (AppUtils.objectsEqual(userId, AccountStore.getUserId())) {
            Context context = host.context;
            if (context == null) {
                AppUtils.throwUninitialized("context");
                throw null;
            }
            DialogHelper.showDeleteDialog(context, new CommentDeleteCallback(comment, host, video, this.contentView));
        } else {
            Context context = host.context;
            if (context == null) {
                AppUtils.throwUninitialized("context");
                throw null;
            }
            // The trailing true and null differ from the index-0 call (false, Boolean.FALSE), so
            // the two menus are configured differently.
            DialogHelper.showMoreDialog(context, new CommentAction(host, video, comment, 1), new CommentAction(comment, host, video, 2), new CommentAction(comment, host, video, 3), true, null);
        }
    }

}

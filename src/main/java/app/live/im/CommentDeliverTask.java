/*
 * Runnable that delivers one comment to the live room screen through the owning LiveImManager's
 * current imClient. Both mode branches perform the same steps: check that owner and item are
 * non-null, read imClient at run time, and pass its activity and the item to
 * LiveRoomActivity.onNewCommentReceived. If imClient is null when the task runs, the comment is
 * dropped with no log or error.
 */
package app.live.im;

import app.checks.AppUtils;
import app.callback4.WindowInsetsListener;

import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;
import com.cylatia.gongduhaoshu.bean.CommentItem;

public final class CommentDeliverTask implements Runnable {

    public final int mode;
    public final LiveImManager owner;
    public final CommentItem item;

    public CommentDeliverTask(LiveImManager liveImManager, CommentItem commentItem, int mode) {
        this.mode = mode;
        this.owner = liveImManager;
        this.item = commentItem;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                AppUtils.checkNotNullParameter(this.item, "$item");
                // imClient is read when the task runs, not when the task is built, so a client
                // cleared in between causes delivery to be skipped.
                WindowInsetsListener imClient = this.owner.imClient;
                if (imClient != null) {
                    LiveRoomActivity.onNewCommentReceived(imClient.activity, this.item);
                }
                break;
            }
            default: {
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                AppUtils.checkNotNullParameter(this.item, "$item");
                WindowInsetsListener imClient = this.owner.imClient;
                if (imClient != null) {
                    LiveRoomActivity.onNewCommentReceived(imClient.activity, this.item);
                }
                break;
            }
        }
    }
}

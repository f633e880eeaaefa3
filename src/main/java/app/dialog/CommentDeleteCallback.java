/*
 * Sends the delete request when the delete action is chosen for one comment. The comment id is
 * posted to the comment delete endpoint, and the result goes to a mode-0 `CommentActionCallback`.
 * That callback carries the dialog, video, comment and counter view it updates once the server
 * answers.
 */
package app.dialog;

import android.widget.TextView;

import com.cylatia.gongduhaoshu.bean.CommentBean;
import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;

import java.util.LinkedHashMap;

import app.checks.AppUtils;
import collections.MapUtils;
import app.network2.ApiClient;
import app.tuple.KeyValuePair;

public final class CommentDeleteCallback implements ActionCallback {

    public final CommentBean comment;

    public final CommentDialog owner;

    public final VideoBean video;

    public final TextView view;

    public CommentDeleteCallback(CommentBean comment, CommentDialog owner, VideoBean video, TextView view) {
        this.comment = comment;
        this.owner = owner;
        this.video = video;
        this.view = view;
    }

    @Override
    public final void onAction(String action) {
        // The id is checked for null before any request is built, so a comment without an id fails
        // here instead of at the server.
        String comment_id = this.comment.getComment_id();
        CommentActionCallback callback = new CommentActionCallback(this.owner, this.video, this.comment, this.view, 0);
        AppUtils.checkNotNullParameter(comment_id, "commentId");
        LinkedHashMap params = MapUtils.mapOf(new KeyValuePair("comment_id", comment_id));
        // The response is parsed into a `ResultBean`, and the mode-0 callback reads its result
        // flag to decide between removing the comment and toasting failure.
        ApiClient.requester.post("/api/v1/Comment/DelComment", params, ResultBean.class, callback);
    }
}

/*
 * Sends the delete request for one comment when its confirm action fires. The comment's id becomes
 * the single comment_id entry of the request map, which is posted to the DelComment endpoint; a
 * CommentActionCallback in mode 0 receives the ResultBean response.
 */
package app.comment;

import com.cylatia.gongduhaoshu.activity.comment.CommentListActivity;
import com.cylatia.gongduhaoshu.bean.CommentBean;
import com.cylatia.gongduhaoshu.bean.ResultBean;

import app.checks.AppUtils;
import app.dialog.ActionCallback;
import app.network2.ApiClient;
import app.tuple.KeyValuePair;
import collections.MapUtils;

import java.util.LinkedHashMap;

public final class CommentDeleteHandler implements ActionCallback {
    public final CommentBean comment;
    public final CommentListActivity activity;

    public CommentDeleteHandler(CommentBean comment, CommentListActivity activity) {
        this.comment = comment;
        this.activity = activity;
    }

    @Override
    public final void onAction(String action) {
        // 删除评论
        KeyValuePair[] pairs = new KeyValuePair[1];
        CommentBean c = comment;
        String commentId = c.getComment_id();
        CommentActionCallback cb = new CommentActionCallback(activity, c, 0);
        AppUtils.checkNotNullParameter(commentId, "commentId");
        pairs[0] = new KeyValuePair("comment_id", commentId);
        LinkedHashMap params = MapUtils.toMap(pairs);
        ApiClient client = ApiClient.instance;
        // The request goes through the static ApiClient.instance, and the result arrives in cb
        // rather than as a return value.
        client.post("/api/v1/Comment/DelComment", params, ResultBean.class, cb);
    }
}

/*
 * Handles the reply to a comment delete request for CommentAdapter. On a successful result it
 * reports the action if the adapter has a video and a non-empty videoId. It then posts a
 * CommentDeleteEvent carrying the comment's id through EventDispatcher and leaves the adapter's
 * list untouched here. On a failed result or a failed request it shows a toast with the server
 * message, or a fixed text when that message is empty. Both paths clear adapter.isRequesting.
 */
package app.feed;

import androidx.annotation.NonNull;

import com.cylatia.gongduhaoshu.bean.CommentBean;
import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;

import app.analytics.CommentTracker;
import app.checks.AppUtils;
import core.EventDispatcher;
import app.network2.ResultCallback;
import app.text.StringUtils;
import app.ui.CommentDeleteEvent;

public final class DeleteCommentCallback implements ResultCallback {

    @NonNull
    public final CommentAdapter adapter;
    @NonNull
    public final String commentId;
    @NonNull
    public final CommentBean comment;

    public DeleteCommentCallback(@NonNull CommentAdapter adapter,  @NonNull String commentId, @NonNull CommentBean comment) {
        super();
        this.adapter = adapter;
        this.commentId = commentId;
        this.comment = comment;
    }

    @Override
    public final void onSuccess(Object t) {
        final ResultBean resultBean = (ResultBean) t;
        AppUtils.checkNotNullParameter(resultBean, "clazz");
        if (resultBean.getResult()) {
            VideoBean video = adapter.video;
            if (video != null && !StringUtils.isEmpty(adapter.videoId)) {
                CommentTracker.reportCommentListClick(adapter.videoId, video, this.commentId, comment, null, 48);
            }
            EventDispatcher dispatcher = EventDispatcher.getInstance();
            // The event takes its id from the comment object, while the tracker call above got the
            // commentId passed to the constructor.
            String commentId = comment.getComment_id();
            AppUtils.checkNotNullParameter(commentId, "commentId");
            CommentDeleteEvent event = new CommentDeleteEvent();
            event.commentId = commentId;
            dispatcher.submit(event);
        } else {
            String text = resultBean.getErrorMsg();
            if (text == null || StringUtils.isEmpty(text)) {
                text = "\u64cd\u4f5c\u5931\u8d25";
            } else {
                text = resultBean.getErrorMsg();
            }
            app.ui.AppUtils.showToastText(text);
        }
        adapter.isRequesting = false;
    }

    @Override
    public final void fail(int code, @NonNull String msg) {
        AppUtils.checkNotNullParameter(msg, "msg");
        adapter.isRequesting = false;
        // An empty message is replaced by the same fixed text used for a failed result.
        if (StringUtils.isEmpty(msg)) {
            msg = "\u64cd\u4f5c\u5931\u8d25";
        }
        app.ui.AppUtils.showToastText(msg);
    }
}

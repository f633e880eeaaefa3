/*
 * Forwards a row's long click to the adapter's CommentLongClickListener, passing the position and
 * comment captured when the row was bound. The listener is read at click time, so one set after
 * binding still gets the call. The click is consumed even when no listener is set.
 */
package app.feed;

import android.view.View;

import androidx.annotation.NonNull;

import com.cylatia.gongduhaoshu.bean.CommentBean;

import app.checks.AppUtils;

public final class CommentLongClickHandler implements View.OnLongClickListener {

    @NonNull
    public final CommentAdapter adapter;
    @NonNull
    public final CommentBean comment;

    public CommentLongClickHandler(@NonNull CommentAdapter adapter, @NonNull CommentBean comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    public final int position;

    @Override
    public final boolean onLongClick(View it) {
        AppUtils.checkNotNullParameter(adapter, "this$0");
        AppUtils.checkNotNullParameter(comment, "$item");
        CommentLongClickListener listener = adapter.longClickListener;
        if (listener != null) {
            listener.onCommentLongClick(position, comment);
        }
        return true;
    }
}

/*
 * A callback handed to a BindMobileDialog. When the dialog reports a value, it submits the comment
 * for the captured text view, video, CommentDialog and position string.
 */
package app.dialog;

import android.widget.TextView;

import com.cylatia.gongduhaoshu.bean.VideoBean;

public final class UnlockPlayCallback implements ValueCallback2 {
    public final CommentDialog player;
    public final String source;
    public final VideoBean video;
    public final TextView view;

    public UnlockPlayCallback(TextView textView, VideoBean videoItem, CommentDialog mainActivity, String uri) {
        this.player = mainActivity;
        this.source = uri;
        this.video = videoItem;
        this.view = textView;
    }

    @Override // app.dialog.ValueCallback2
    public final void onValue(String str) {
        // The reported string is ignored; only the values captured at construction reach
        // submitComment.
        CommentDialog.submitComment(this.view, this.video, this.player, this.source);
    }
}

/*
 * Forwards two kinds of event for the live room to static LiveRoomActivity methods along with the
 * activity: window insets applied to a view, and comments delivered through onNewComment.
 */
package app.callback4;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;
import com.cylatia.gongduhaoshu.bean.CommentItem;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * The only state held; both callbacks pass it as the first argument.
     */
    public final LiveRoomActivity activity;

    public WindowInsetsListener(LiveRoomActivity liveRoomActivity) {
        this.activity = liveRoomActivity;
    }

    /**
     * The returned insets come straight from onApplyInsets, so that method decides what is
     * consumed and what is passed on to child views.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return LiveRoomActivity.onApplyInsets(this.activity, view, windowInsetsCompat);
    }

    /** The IM client side of the live room: a received comment goes to the activity. */
    public final void onNewComment(CommentItem item) {
        LiveRoomActivity.onNewCommentReceived(this.activity, item);
    }
}

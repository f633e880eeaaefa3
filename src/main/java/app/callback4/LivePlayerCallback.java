/*
 * Reacts to live stream player events for the live room. On an error it either lets the activity
 * switch to an FLV fallback or shows the error text. On playback it hides the error tip and posts
 * a LiveRoomDispatcher task three seconds later. Both paths keep the play/pause icon in sync.
 */
package app.callback4;

import android.view.View;
import android.widget.TextView;

import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;

import app.binding.LiveRoomBinding;
import app.checks.AppUtils;
import app.core.AppLog;
import app.shortvideo.PlayListener;
import app.util.JsonBuilder;

public final class LivePlayerCallback implements PlayListener {
    public final LiveRoomActivity activity;

    public LivePlayerCallback(LiveRoomActivity liveRoomActivity) {
        this.activity = liveRoomActivity;
    }

    @Override
    public final void handlePlayError(int i, String msg) {
        AppUtils.checkNotNullParameter(msg, "msg");
        boolean enabled = AppLog.enabled;
        JsonBuilder.logParts("LiveRoomActivity onError code=", i, " msg=", msg);
        LiveRoomActivity liveRoomActivity = this.activity;
        // When the activity reports that it took the fallback, the error tip and the toggle icon
        // are left as they were.
        if (liveRoomActivity.tryFallbackToFlvAfterWebRtcError(msg)) {
            return;
        }
        LiveRoomBinding mBinding = liveRoomActivity.getMBinding();
        TextView view = null;
        View view2 = mBinding != null ? mBinding.errorTip : null;
        if (view2 != null) {
            // 0 is View.VISIBLE; the tip is shown before its text is set.
            view2.setVisibility(0);
        }
        LiveRoomBinding mBinding2 = liveRoomActivity.getMBinding();
        if (mBinding2 != null) {
            view = mBinding2.errorTip;
        }
        if (view != null) {
            // The player's message is appended after a fixed prefix.
            view.setText("播放失败：".concat(msg));
        }
        // false marks playback as stopped for the toggle icon.
        liveRoomActivity.syncPlayToggleIcon(false);
    }

    @Override
    public final void handlePlaying() {
        AppLog.logError("LiveRoomActivity onPlaying");
        LiveRoomActivity liveRoomActivity = this.activity;
        LiveRoomBinding mBinding = liveRoomActivity.getMBinding();
        View view = mBinding != null ? mBinding.errorTip : null;
        if (view != null) {
            // 8 is View.GONE, so the tip gives up its layout space.
            view.setVisibility(8);
        }
        liveRoomActivity.syncPlayToggleIcon(true);
        LiveRoomBinding mBinding2 = liveRoomActivity.getMBinding();
        if (mBinding2 != null) {
            View rootView = mBinding2.rootView;
            if (rootView != null) {
                // The task runs 3000 ms later through the root view's message queue. If the
                // binding or root view is absent, nothing is scheduled.
                rootView.postDelayed(new LiveRoomDispatcher(liveRoomActivity, 15), 3000L);
            }
        }
    }
}

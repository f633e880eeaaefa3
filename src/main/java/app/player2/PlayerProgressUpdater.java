/*
 * Self-rescheduling task that refreshes the landscape player's elapsed time, total time and
 * play/pause icon every 500 ms on the activity's UI handler. It ends itself only when the binding
 * is null; otherwise the loop stops only when the task is removed from the handler.
 */
package app.player2;

import app.binding.PlayerControlsBinding;
import app.ui.AppUtils;
import com.cylatia.gongduhaoshu.activity.player.LandscapeVideoPlayerActivity;

public final class PlayerProgressUpdater implements Runnable {
    public final LandscapeVideoPlayerActivity activity;

    public PlayerProgressUpdater(LandscapeVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlayerControlsBinding mBinding = activity.getMBinding();
        if (mBinding == null) {
            return;
        }
        long duration = mBinding.aliPlayer.getDurationMs();
        long position = mBinding.aliPlayer.getCurrentPositionMs();
        String positionText = AppUtils.formatDuration(position);
        // A null formatted value shows an empty label rather than the text "null".
        mBinding.tvCurrentTime.setText(positionText == null ? "" : positionText);
        String durationText = AppUtils.formatDuration(duration);
        mBinding.tvTotalTime.setText(durationText != null ? durationText : "");
        activity.syncPlayPauseIcon();
        // 每 500ms 刷新一次进度
        activity.getUiHandler().postDelayed(this, 500L);
    }
}

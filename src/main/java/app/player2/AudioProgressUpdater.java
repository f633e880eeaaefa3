/*
 * Refreshes the audio overlay's progress display on a half-second loop. Each run reads the
 * duration, position and playing state from the binding's video view. It then writes the formatted
 * current and total times, sets the progress bar in whole seconds, and passes the playing state to
 * the activity's icon and foreground-time bookkeeping. Updates are skipped while the overlay is
 * not visible or while isAudioUserSeeking is set, which SeekBarListener raises during a drag so
 * this loop does not fight the user's thumb.
 */
package app.player2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

import app.binding.AudioPlayerBinding;
import app.core.YuanPriceUtils;
import app.ui.AppUtils;
import app.ui.MathUtils;

public final class AudioProgressUpdater implements Runnable {

    /**
     * Owning activity. Its binding is fetched again before each view access, and every step that
     * finds no binding or view simply does nothing.
     */
    public final VideoPlayerActivity activity;

    public AudioProgressUpdater(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void run() {
        VideoPlayerActivity activity = this.activity;
        AudioPlayerBinding mBinding = activity.getMBinding();
        if (mBinding != null) {
            View view = mBinding.audioOverlay;
            if (view != null && view.getVisibility() == 0 && !activity.isAudioUserSeeking) {
                AudioPlayerBinding mBinding2 = activity.getMBinding();
                SuperShortVideoView videoView3;
                // A missing binding or video view gives a duration and position of 0 and a playing
                // state of false. The bar then ends up with max 0 and progress 0 instead of
                // throwing.
                long durationMs = (mBinding2 == null || (videoView3 = mBinding2.superVideoView) == null) ? 0L : videoView3.getDurationMs();
                VideoPlayerActivity videoPlayerActivity = activity;
                AudioPlayerBinding mBinding3 = videoPlayerActivity.getMBinding();
                SuperShortVideoView videoView2;
                long currentPositionMs = (mBinding3 == null || (videoView2 = mBinding3.superVideoView) == null) ? 0L : videoView2.getCurrentPositionMs();
                AudioPlayerBinding mBinding4 = videoPlayerActivity.getMBinding();
                SuperShortVideoView videoView;
                boolean isPlaying = (mBinding4 == null || (videoView = mBinding4.superVideoView) == null) ? false : videoView.isPlaying();
                VideoPlayerActivity videoPlayerActivity2 = activity;
                AudioPlayerBinding mBinding5 = videoPlayerActivity2.getMBinding();
                TextView textView = mBinding5 != null ? mBinding5.audioProgressCurrentTv : null;
                String str = "";
                if (textView != null) {
                    Toast toast = YuanPriceUtils.currentToast;
                    String current = AppUtils.formatDuration(currentPositionMs);
                    textView.setText(current == null ? "" : current);
                }
                AudioPlayerBinding mBinding6 = videoPlayerActivity2.getMBinding();
                TextView textView2 = mBinding6 != null ? mBinding6.audioProgressTotalTv : null;
                if (textView2 != null) {
                    Toast toast = YuanPriceUtils.currentToast;
                    String total = AppUtils.formatDuration(durationMs);
                    textView2.setText(total != null ? total : str);
                }
                VideoPlayerActivity videoPlayerActivity3 = activity;
                // The value is truncated to whole seconds, so 125,400 ms gives a max of 125. A
                // negative duration is raised to 0.
                int maxSec = (int) (durationMs / 1000);
                if (maxSec < 0) {
                    maxSec = 0;
                }
                // The position is also taken in whole seconds and bounded by 0 and maxSec, so
                // 130,000 ms against a 125-second max shows 125.
                int progressSec = MathUtils.clamp((int) (currentPositionMs / 1000), 0, maxSec < 0 ? 0 : maxSec);
                AudioPlayerBinding mBinding7 = videoPlayerActivity3.getMBinding();
                ProgressBar progressBar = mBinding7 != null ? mBinding7.audioProgressSeekbar : null;
                if (progressBar != null) {
                    // Max is set before progress because ProgressBar limits progress to its
                    // current max. The other order could cut a new position down to the previous
                    // track's shorter max.
                    progressBar.setMax(maxSec);
                }
                AudioPlayerBinding mBinding8 = videoPlayerActivity3.getMBinding();
                ProgressBar progressBar2 = mBinding8 != null ? mBinding8.audioProgressSeekbar : null;
                if (progressBar2 != null) {
                    progressBar2.setProgress(progressSec);
                }
                videoPlayerActivity2.updateAudioPlayPauseIcon(isPlaying);
                videoPlayerActivity3.accumulateAudioForegroundPlayDuration(isPlaying);
            }
        }
        // Reposted on every run, even when the overlay is hidden or the binding is null, so the
        // loop keeps ticking and draws again as soon as the overlay is visible.
        activity.getAudioUiHandler().postDelayed(this, 500L);
    }

}

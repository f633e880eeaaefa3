/*
 * Handles seek bar drags for two targets, chosen by kind. For kind 0 the target is
 * VideoPlayerActivity's audio overlay, and progress is in seconds. The current-time label follows
 * the thumb, and playback is paused with isAudioUserSeeking set while the finger is down, so
 * AudioProgressUpdater stops overwriting the bar. On release, one accurate seek is issued, the
 * drag is recorded and playback resumes. For any other kind the target is a VideoPreviewHolder,
 * whose progress is used as milliseconds and which seeks on every user change; its touch start and
 * stop are ignored.
 */
package app.player2;

import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.player.IPlayer;
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;
import com.cylatia.gongduhaoshu.bean.BookInfoBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.view.AliPlayerView;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

import app.analytics.MediaActionTracker;
import app.binding.AudioPlayerBinding;
import app.collections.CollectionUtils2;
import app.core.YuanPriceUtils;
import app.picker.holder.VideoPreviewHolder;
import app.ui.AppUtils;
import app.ui.MathUtils;

import java.util.List;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * A VideoPlayerActivity for kind 0 and a VideoPreviewHolder otherwise; each callback casts it
     * by kind.
     */
    public final Object target;

    public final int kind;


    public SeekBarListener(Object videoPlayerActivity, int i) {
        super();
        kind = i;
        target = videoPlayerActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        var object = target;

        switch (kind) {
            case 0:
                // Changes made by code, such as AudioProgressUpdater setting the progress, are
                // ignored; only user moves update the label.
                if (!z) {
                    return;
                }
                AudioPlayerBinding mBinding = ((VideoPlayerActivity) object).getMBinding();
                TextView textView = mBinding != null ? mBinding.audioProgressCurrentTv : null;
                if (textView != null) {
                    Toast toast = YuanPriceUtils.currentToast;
                    // Progress is in whole seconds here, so 75 is formatted from 75,000 ms. No
                    // seek happens until the touch ends.
                    String formatted = AppUtils.formatDuration(i * 1000L);
                    textView.setText(formatted == null ? "" : formatted);
                }

                break;
            default:
                if (z) {
                    seekBar.setProgress(i);
                    VideoPreviewHolder panel = (VideoPreviewHolder) object;
                    int i2 = VideoPreviewHolder.DEFAULT_VALUE;
                    panel.getClass();
                    // The preview bar's progress goes straight to the formatter and to seekTo, so
                    // it is treated as milliseconds.
                    String formatTime = AppUtils.formatDuration(i);
                    panel.timeView.setText(formatTime);
                    // Seeks immediately on each user move, but only when the holder reports that
                    // it can seek.
                    if (panel.isSeekable()) {
                        panel.player.seekTo(seekBar.getProgress());
                    }
                }
                break;

        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        var object = this.target;


        switch (kind) {
            case 0:

                VideoPlayerActivity activity = (VideoPlayerActivity) object;
                // The flag is raised before pausing so the half-second updater skips its refreshes
                // during the drag. The start position is kept in whole seconds for the record
                // written on release; for example, 42,800 ms becomes 42.
                activity.isAudioUserSeeking = true;
                AudioPlayerBinding audioPlayerBinding = activity.getMBinding();
                SuperShortVideoView positionView;
                activity.audioTouchMoveStartSec = Long.valueOf(((audioPlayerBinding == null || (positionView = audioPlayerBinding.superVideoView) == null) ? 0L : positionView.getCurrentPositionMs()) / 1000);
                AudioPlayerBinding audioPlayerBinding2 = activity.getMBinding();
                SuperShortVideoView pauseView;
                if (audioPlayerBinding2 != null && (pauseView = audioPlayerBinding2.superVideoView) != null) {
                    pauseView.pausePlayback();
                }
                activity.updateAudioPlayPauseIcon(false);
                break;
            default:
                break;

        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        var object = this.target;
        var id = kind;

        switch (id) {
            case 0:

                if (seekBar != null) {
                    int progress = seekBar.getProgress();
                    long currentTimeMillis = System.currentTimeMillis();
                    VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) object;
                    AudioPlayerBinding mBinding = videoPlayerActivity.getMBinding();
                    SuperShortVideoView durationView;
                    long durationMs = (mBinding == null || (durationView = mBinding.superVideoView) == null) ? 0L : durationView.getDurationMs();
                    long j = durationMs / 1000;
                    AudioPlayerBinding mBinding2 = videoPlayerActivity.getMBinding();
                    SuperShortVideoView bookInfoView;
                    BookInfoBean bookInfoBean = (mBinding2 == null || (bookInfoView = mBinding2.superVideoView) == null) ? null : bookInfoView.getCurrentBookInfo();
                    AudioPlayerBinding mBinding3 = videoPlayerActivity.getMBinding();
                    SuperShortVideoView indexView;
                    int currentPosition = (mBinding3 == null || (indexView = mBinding3.superVideoView) == null) ? 0 : indexView.getCurrentPosition();
                    List<VideoBean> video_list = bookInfoBean != null ? bookInfoBean.getVideo_list() : null;
                    VideoBean videoBean = video_list != null ? (VideoBean) CollectionUtils2.getItemAt(currentPosition, video_list) : null;
                    Object obj = MediaActionTracker.lock;
                    // The drag is recorded with the release time, the duration in seconds, the
                    // start second saved at touch-down and the target second. The start value is
                    // then cleared so it cannot carry into a later drag.
                    MediaActionTracker.recordPlayAction(videoBean, 1, "full_screen", "touch_move", currentTimeMillis, j, videoPlayerActivity.audioTouchMoveStartSec, Long.valueOf(progress));
                    videoPlayerActivity.audioTouchMoveStartSec = null;
                    AudioPlayerBinding mBinding4 = videoPlayerActivity.getMBinding();
                    SuperShortVideoView seekView;
                    if (mBinding4 != null && (seekView = mBinding4.superVideoView) != null) {
                        IPlayer.SeekMode seekMode = IPlayer.SeekMode.Accurate;
                        // The target second is converted to milliseconds for an accurate seek, so
                        // 90 becomes 90,000, and coerceAtLeast is given 0 as the lower bound.
                        long j2 = progress * 1000L;
                        AliPlayerView aliPlayerView = seekView.playerView;
                        IPlayer player;
                        if (aliPlayerView != null && (player = aliPlayerView.player) != null) {
                            player.seekTo(MathUtils.coerceAtLeast(j2, 0L), seekMode);
                        }
                    }
                    // The seek is requested before the flag is cleared and playback restarted, so
                    // playback resumes after the jump has been issued.
                    videoPlayerActivity.isAudioUserSeeking = false;
                    AudioPlayerBinding mBinding5 = videoPlayerActivity.getMBinding();
                    SuperShortVideoView playView;
                    if (mBinding5 != null && (playView = mBinding5.superVideoView) != null) {
                        playView.startPlayback();
                    }
                    videoPlayerActivity.updateAudioPlayPauseIcon(true);
                    break;
                }
                break;
            default:
                break;
        }
    }

}

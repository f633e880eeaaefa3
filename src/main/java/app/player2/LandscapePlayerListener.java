/*
 * Reacts to errors and to the end of playback for one episode in the landscape video player. An
 * error is logged, and the activity re-checks STS and replays the same position. End of playback
 * moves to the next episode through the UI handler, or on the last episode stops the player and
 * brings the controls back. Each listener keeps the position, video and chapter id it was created
 * for.
 */
package app.player2;

import app.binding.PlayerControlsBinding;
import app.checks.AppUtils;
import app.core.AppLog;
import app.player.PlaybackEndListener;
import com.cylatia.gongduhaoshu.activity.player.LandscapeVideoPlayerActivity;
import com.cylatia.gongduhaoshu.bean.BookInfoBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;

import java.util.List;

public final class LandscapePlayerListener implements PlaybackEndListener {
    public final int position;
    public final VideoBean video;
    public final LandscapeVideoPlayerActivity activity;
    public final String chapterId;
    public final PlayerControlsBinding binding;

    public LandscapePlayerListener(int pos, VideoBean video, LandscapeVideoPlayerActivity activity, String chapterId, PlayerControlsBinding binding) {
        this.position = pos;
        this.video = video;
        this.activity = activity;
        this.chapterId = chapterId;
        this.binding = binding;
    }

    @Override
    public final void onPlaybackError(int it) {
        boolean LOG_DEBUG_VERBOSE = AppLog.enabled;
        AppLog.logError("LandscapePlayer error=" + it + " pos=" + position + " chapterId=" + video.getChapter_id());
        activity.ensureStsAndPlay(position, true);
    }

    @Override
    public final void onPlaybackEnd() {
        boolean LOG_DEBUG_VERBOSE = AppLog.enabled;
        AppLog.logError("LandscapePlayer state=6 pos=" + position + " chapterId=" + video.getChapter_id());
        LandscapeVideoPlayerActivity activityRef = activity;
        VideoBean current = activityRef.getCurrentVideo();
        Object currentKey = current != null ? current.getChapter_id() : null;
        // 只处理仍在播放的那一集
        if (!AppUtils.objectsEqual(currentKey, chapterId)) {
            return;
        }
        // The next index comes from the activity's current position, not this listener's stored
        // one. A missing book or list counts as 0 episodes and is treated as past the end, so
        // current 4 with 5 episodes gives next 5 and stops.
        int nextPos = activityRef.currentPosition + 1;
        BookInfoBean bookInfo = activityRef.bookInfoBean;
        int count = 0;
        if (bookInfo != null) {
            List<VideoBean> list = bookInfo.getVideo_list();
            if (list != null) {
                count = list.size();
            }
        }
        // 已是最后一集：停止并显示控件
        if (nextPos < 0 || nextPos >= count) {
            binding.aliPlayer.stopPlayback();
            // Immersive mode and auto-hide are turned off so the stopped player keeps its controls
            // on screen.
            activityRef.setImmersiveEnabled(false);
            activityRef.cancelControlsAutoHide();
            activityRef.setControlsVisible(true);
            activityRef.syncPlayPauseIcon();
            return;
        }
        // Posting to the UI handler runs the episode switch after this callback returns, not
        // inside it.
        activityRef.getUiHandler().post(new androidx.core.content.res.KindRunnable(nextPos, 2, activityRef));
    }
}

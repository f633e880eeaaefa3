/*
 * Routes player callbacks for the book audio service back into that service, whose fields hold all
 * the state read and written here. Info updates save progress. State changes refresh the playing
 * flag, the share flag, the progress event, the notification and the one-second progress tick. An
 * expired-token error requests a fresh STS config. Completion either moves to the next item or
 * records an auto pause and pauses on the last one.
 */
package app.player2;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.cylatia.gongduhaoshu.activity.player.BookAudioPlayerService;
import com.cylatia.gongduhaoshu.bean.BookInfoBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import app.analytics.MediaActionTracker;
import app.callback2.ResponseCallback;
import app.checks.FileUtils;
import app.core.AppLog;
import core.EventDispatcher;
import app.core.CommonUtils;
import app.network2.ApiClient;
import app.ui.PlayProgressEvent;

import java.util.LinkedHashMap;
import java.util.List;

public final class AudioPlayerEventListener implements IPlayer.OnErrorListener, IPlayer.OnStateChangedListener, IPlayer.OnInfoListener, IPlayer.OnCompletionListener {
    public final BookAudioPlayerService service;

    public AudioPlayerEventListener(BookAudioPlayerService service) {
        this.service = service;
    }

    @Override
    public final void onInfo(InfoBean infoBean) {
        BookAudioPlayerService it = service;
        // Progress is saved only while no seek restore is pending: the prepare handler sets
        // media-ready together with a positive seek position, so saving before that seek lands
        // would store the wrong position.
        if (!it.getMediaReady() && it.getSeekPositionMs() <= 0) {
            it.saveProgress(false);
        }
    }

    @Override
    public final void onStateChanged(int newState) {
        BookAudioPlayerService it = service;
        it.playing = newState == 3;
        // State 3 turns sharing on, states 4 to 7 turn it off, and any other state leaves the
        // global flag unchanged.
        CommonUtils.shareEnabled = newState == 3 ? true : newState == 4 || newState == 5 || newState == 6 || newState == 7 ? false : CommonUtils.shareEnabled;
        it.getPlaybackTracker().setTracking(it.playing);
        BookInfoBean bookInfoBean = it.bookInfo;
        if (bookInfoBean != null) {
            List<VideoBean> videoList = bookInfoBean.getVideo_list();
            VideoBean bean;
            // An out-of-range index, for example position 5 in a 5-item list, gives null, so no
            // progress event is posted instead of throwing.
            if (it.position < 0 || it.position > videoList.size() - 1) {
                bean = null;
            } else {
                bean = videoList.get(it.position);
            }
            if (bean != null) {
                IPlayer positionPlayer = it.player;
                // The player reports milliseconds, which are truncated to whole seconds (90500 ms
                // becomes 90); without a player both values fall back to 0.
                long curSec = (positionPlayer != null ? positionPlayer.getCurrentPosition() : 0L) / 1000L;
                IPlayer durationPlayer = it.player;
                long durSec = (durationPlayer != null ? durationPlayer.getDuration() : 0L) / 1000L;
                EventDispatcher.getInstance().submit(new PlayProgressEvent(bean, curSec, durSec, newState == 3, 1, 2));
            }
        }
        it.updatePlaybackState();
        it.showNotification();
        // The pending tick is always removed first so repeated state changes never stack ticks; it
        // is re-posted one second later only while playing.
        it.handler.removeCallbacks(it.getProgressRunnable());
        if (it.playing) {
            it.handler.postDelayed(it.getProgressRunnable(), 1000);
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        BookAudioPlayerService it = service;
        boolean LOG_DEBUG_VERBOSE = AppLog.enabled;
        AppLog.logError("BookAudioService player error=" + errorInfo.getCode());
        // Only the expired-token code gets a recovery request; every other error code is just
        // logged.
        if (errorInfo.getCode() == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED) {
            // 令牌过期后重新获取 STS 配置
            ResponseCallback callback = new ResponseCallback(it, 4);
            LinkedHashMap map = new LinkedHashMap<>();
            map.put("is_up", true);
            ApiClient.INSTANCE.request("/api/v1/Common/GetStsConfig", map, BookInfoBean.class, callback);
        }
    }

    @Override
    public final void onCompletion() {
        VideoBean bean;
        BookAudioPlayerService it = service;
        BookInfoBean info = it.bookInfo;
        if (info != null) {
            it.saveProgress(true);
            // If the finished item is before the list's last index, playback advances. Otherwise
            // the end is recorded as an auto pause with the duration in seconds, and the player is
            // paused.
            if (it.position < FileUtils.lastIndex(info.getVideo_list())) {
                it.playNext(true);
            } else {
                List<VideoBean> videoList = info.getVideo_list();
                if (it.position < 0 || it.position > videoList.size() - 1) {
                    bean = null;
                } else {
                    bean = videoList.get(it.position);
                }
                IPlayer durationPlayer = it.player;
                long durationSec = (durationPlayer != null ? durationPlayer.getDuration() : 0L) / 1000L;
                MediaActionTracker.recordPlayAction(bean, 1, "notification_bar", "auto_pause", System.currentTimeMillis(), durationSec, null, null);
                IPlayer pausePlayer = it.player;
                if (pausePlayer != null) {
                    pausePlayer.pause();
                }
            }
        }
    }
}

/*
 * Reacts to audio-focus events and to the playback listener callbacks of a floating player
 * service, acting on the service's shared player, playlist index and first-frame flags. Gaining
 * focus resumes playback and any other focus state pauses it. Completion advances through the
 * book's video list until the last item, and a token-expired error triggers a fresh request for
 * STS settings. Preparation or the first render seeks once to a saved resume position, and each
 * render start asks the service to reveal the cover.
 */
package app.player2;

import android.view.View;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.cylatia.gongduhaoshu.activity.player.BookFloatingPlayerService;
import com.cylatia.gongduhaoshu.bean.BookInfoBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;

import app.analytics.MediaActionTracker;
import app.event.Callback2;
import app.callback2.ResponseCallback;
import app.checks.AppUtils;
import kotlin.collections.CollectionsKt;
import app.collections.CollectionUtils2;
import app.core.AppLog;
import app.network2.ApiClient;
import app.ui.AudioFocusEvent;

import java.util.LinkedHashMap;
import java.util.List;

public final class FloatingPlayerCallbacks implements Callback2, IPlayer.OnCompletionListener, IPlayer.OnPreparedListener, IPlayer.OnRenderingStartListener, IPlayer.OnErrorListener {
    public final BookFloatingPlayerService service;

    public FloatingPlayerCallbacks(BookFloatingPlayerService bookFloatingPlayerService) {
        this.service = bookFloatingPlayerService;
    }

    @Override
    public final void accept(Object obj) {
        AudioFocusEvent audioFocusEvent = (AudioFocusEvent) obj;
        int initFlag = BookFloatingPlayerService.DEFAULT_VALUE;
        BookFloatingPlayerService service = this.service;
        AppUtils.checkNotNullParameter(service, "this$0");
        AppUtils.checkNotNullParameter(audioFocusEvent, "event");
        // Only state 1 resumes playback; every other focus state pauses. A null player means
        // nothing happens.
        if (audioFocusEvent.state == 1) {
            IPlayer iPlayer = service.player;
            if (iPlayer != null) {
                iPlayer.start();
                return;
            }
            return;
        }
        IPlayer iPlayer2 = service.player;
        if (iPlayer2 != null) {
            iPlayer2.pause();
        }
    }

    @Override
    public final void onCompletion() {
        int initFlag = BookFloatingPlayerService.DEFAULT_VALUE;
        BookFloatingPlayerService service = this.service;
        AppUtils.checkNotNullParameter(service, "this$0");
        AppLog.log("FloatPlayService: current item completed, loop next");
        BookInfoBean bookInfoBean = service.getBookInfo();
        if (bookInfoBean != null && !bookInfoBean.getVideo_list().isEmpty()) {
            // Stops at the last index. With three videos the last index is 2, so index 1 advances
            // to 2 while index 2 ends the loop. A null book or an empty list skips all of this.
            if (service.getPlaylistIndex() >= CollectionsKt.getLastIndex(bookInfoBean.getVideo_list())) {
                AppLog.log("FloatPlayService: reached last item, stop auto loop");
                View view = service.getControlsView();
                if (view != null) {
                    // Controls are made visible and the pending hide task is removed, so they stay
                    // on screen after the final item.
                    view.setVisibility(0);
                }
                service.getMainHandler().removeCallbacks(service.getHideControlsTask());
                return;
            }
            List<VideoBean> list = bookInfoBean.getVideo_list();
            VideoBean video = (VideoBean) CollectionUtils2.getOrNull(service.getPlaylistIndex(), list);
            IPlayer iPlayer = service.player;
            // The millisecond duration is reported in whole seconds, or 0 without a player. The
            // action is recorded against the finished item before the index moves.
            long duration = (iPlayer != null ? iPlayer.getDuration() : 0L) / 1000L;
            Object tracker = MediaActionTracker.lock;
            MediaActionTracker.recordPlayAction(video, 1, "small_window", "auto_play_next", System.currentTimeMillis(), duration, null, null);
            // The pending source and the incremented index are both set before startPlayCurrent is
            // called.
            service.setPendingSource("auto_play");
            service.setPlaylistIndex(service.getPlaylistIndex() + 1);
            AppLog.log("FloatPlayService: playNextLoop nextIndex=" + service.getPlaylistIndex());
            service.startPlayCurrent();
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        int initFlag = BookFloatingPlayerService.DEFAULT_VALUE;
        BookFloatingPlayerService service = this.service;
        AppUtils.checkNotNullParameter(service, "this$0");
        boolean logEnabled = AppLog.enabled;
        AppLog.log("FloatPlayService: player error=" + errorInfo.getCode());
        // Only an expired token is handled: STS settings are requested again with is_up=true and
        // the response goes to a service callback. All other errors are only logged.
        if (errorInfo.getCode() == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED) {
            AppLog.log("FloatPlayService: refresh sts and replay");
            ResponseCallback responseCallback = new ResponseCallback(service, 5);
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            params.put("is_up", Boolean.TRUE);
            ApiClient.INSTANCE.getBookWithCallback("/api/v1/Common/GetStsConfig", params, BookInfoBean.class, responseCallback);
        }
    }

    @Override
    public final void onPrepared() {
        int initFlag = BookFloatingPlayerService.DEFAULT_VALUE;
        BookFloatingPlayerService service = this.service;
        AppUtils.checkNotNullParameter(service, "this$0");
        // onPrepared and onRenderingStart share this seek, and the firstFrameRendered flag makes
        // whichever runs first do it while the other skips it. With a resume position of 0, no
        // seek happens and the flag stays false.
        if (!service.getFirstFrameRendered() && service.getResumePosition() > 0) {
            IPlayer iPlayer = service.player;
            if (iPlayer != null) {
                iPlayer.seekTo(service.getResumePosition(), IPlayer.SeekMode.Accurate);
            }
            service.setFirstFrameRendered(true);
        }
    }

    @Override
    public final void onRenderingStart() {
        int initFlag = BookFloatingPlayerService.DEFAULT_VALUE;
        BookFloatingPlayerService service = this.service;
        AppUtils.checkNotNullParameter(service, "this$0");
        if (!service.getFirstFrameRendered() && service.getResumePosition() > 0) {
            IPlayer iPlayer = service.player;
            if (iPlayer != null) {
                iPlayer.seekTo(service.getResumePosition(), IPlayer.SeekMode.Accurate);
            }
            service.setFirstFrameRendered(true);
        }
        // Unlike the seek, these run on every render start: the frame is marked ready and the
        // service is asked to reveal the cover.
        service.setFrameReady(true);
        service.tryRevealCover();
    }
}

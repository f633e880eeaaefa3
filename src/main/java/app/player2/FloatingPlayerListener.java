/*
 * Bridges the floating player's events to the service. Info callbacks whose code value is 2 move
 * the service's progress bar and save progress. State changes set a shared cache flag, the
 * play/pause icon and the playback controller's tracking flag, and post a PlayProgressEvent for
 * the current playlist entry. Both constructors fill the same two fields, so either argument order
 * builds the same listener.
 */
package app.player2;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.cylatia.gongduhaoshu.activity.player.BookFloatingPlayerService;
import com.cylatia.gongduhaoshu.bean.BookInfoBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;

import app.checks.AppUtils;
import app.collections.CollectionUtils2;
import core.EventDispatcher;
import app.core.CommonUtils;
import app.ui.PlayProgressEvent;

import java.util.List;

public final class FloatingPlayerListener implements IPlayer.OnInfoListener, IPlayer.OnStateChangedListener {

    public final AliPlayer player;
    public final BookFloatingPlayerService service;

    public FloatingPlayerListener(AliPlayer aliPlayer, BookFloatingPlayerService bookFloatingPlayerService) {
        this.player = aliPlayer;
        this.service = bookFloatingPlayerService;
    }

    @Override
    public final void onInfo(InfoBean infoBean) {
        int i = BookFloatingPlayerService.DEFAULT_VALUE;
        BookFloatingPlayerService service = this.service;
        AppUtils.checkNotNullParameter(service, "this$0");
        int value = infoBean.getCode().getValue();
        if (value != 2) {
            return;
        }
        long duration = player.getDuration();
        long extraValue = infoBean.getExtraValue();
        // Progress is a per-thousand fraction of the duration: an extraValue of 30,000 with a
        // duration of 120,000 gives 250. The duration check avoids dividing by zero, and the
        // multiply runs in long arithmetic before the int cast.
        if (duration > 0) {
            ProgressBar progressBar = service.getProgressBar();
            if (progressBar != null) {
                progressBar.setProgress((int) ((extraValue * 1000) / duration));
            }
        }
        // Progress is saved on every such info event, including when the duration is not yet
        // known.
        service.saveProgress(false);
    }

    @Override
    public final void onStateChanged(int i) {
        BookFloatingPlayerService service = this.service;
        IPlayer player = this.player;

        int pause = BookFloatingPlayerService.DEFAULT_VALUE;
        AppUtils.checkNotNullParameter(service, "this$0");
        boolean z = false;
        // Only STARTED sets the shared cache flag, and PAUSED through ERROR clear it. IDLE,
        // INITIALIZED, PREPARED and unknown states leave it unchanged.
        switch (i) {
            case 0: // IDLE
            case 1: // INITIALIZED
            case 2: // PREPARED
                break;
            case 3: // STARTED
                CommonUtils.cacheReady = true;
                break;
            case 4: // PAUSED
            case 5: // STOPPED
            case 6: // COMPLETION
            case 7: // ERROR
                CommonUtils.cacheReady = false;
                break;
            default:
                break;
        }

        // The floating window's play/pause icon follows the player state
        int pauseIcon = service.getResources().getIdentifier("ic_floating_pause_new", "drawable", service.getPackageName());
        // Both drawables are looked up by name on every state change. STARTED shows the pause icon
        // and every other state shows the play icon.
        int playIcon = service.getResources().getIdentifier("ic_floating_play_new", "drawable", service.getPackageName());

        ImageView imageView = service.getPlayPauseIconCopy();
        if (imageView != null) {
            imageView.setImageResource(i == 3 ? pauseIcon : playIcon);
        }
        if (i == 3) {
            z = true;
        }
        // Tracking is on only in the STARTED state.
        service.getPlaybackController().setTracking(z);

        BookInfoBean bookInfoBean = service.getBookInfo();
        VideoBean videoBean = null;
        List<VideoBean> video_list = bookInfoBean != null ? bookInfoBean.getVideo_list() : null;
        if (video_list != null) {
            videoBean = (VideoBean) CollectionUtils2.getItemAt(service.getPlaylistIndex(), video_list);
        }
        if (videoBean != null) {
            // Position and duration are sent in whole seconds, so 95,500 ms becomes 95. An event
            // goes out on every state change that finds a video at the playlist index, and its
            // playing flag is true only for STARTED.
            long currentPosition = player.getCurrentPosition() != 0 ? player.getCurrentPosition() / 1000 : 0L;
            long duration = player.getDuration() != 0 ? player.getDuration() / 1000 : 0L;
            EventDispatcher dispatcher = EventDispatcher.getInstance();
            PlayProgressEvent event;
            event = new PlayProgressEvent(videoBean, currentPosition, duration,i == 3, 1,1);
            dispatcher.submit(event);
        }
    }

    public FloatingPlayerListener(BookFloatingPlayerService bookFloatingPlayerService, AliPlayer aliPlayer) {
        this.service = bookFloatingPlayerService;
        this.player = aliPlayer;
    }

}

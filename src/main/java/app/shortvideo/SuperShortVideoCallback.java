/*
 * Handles playback errors and playback ends for a SuperShortVideoView. An expired-token error
 * makes the view fetch its STS configuration again. At the end of a video it advances the feed in
 * one of four ways: it scrolls to the next item, wraps to the top in PiP mode, asks the discovery
 * screen for more recommendations, or shows a toast when nothing is left.
 */
package app.shortvideo;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseListAdapter;
import app.core.YuanPriceUtils;
import app.player.PlaybackEndListener;
import app.ui.AppUtils;
import app.ui.listener.DiscoveryFragment;
import app.ui.listener.OwnerRef;
import shortvideo.SuperShortVideoListener;

import com.aliyun.player.bean.ErrorCode;
import com.cylatia.gongduhaoshu.view.AliPlayerView;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

import java.util.Collection;
import java.util.List;

public final class SuperShortVideoCallback implements CoinReceiveViewClickListener, PlaybackEndListener {
    public final SuperShortVideoView videoView;

    public SuperShortVideoCallback(SuperShortVideoView superShortVideoView) {
        this.videoView = superShortVideoView;
    }

    @Override
    public final void onPlaybackError(int errorCode) {
        // Only the token-expired code is handled; every other error code is ignored here.
        if (errorCode == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED.getValue()) {
            int classInit = SuperShortVideoView.DEFAULT_MODE;
            this.videoView.fetchStsConfig();
        }
    }

    @Override
    public final void onPlaybackEnd() {
        SuperShortVideoView superShortVideoView = this.videoView;
        // Nothing advances while isVisibleFlag is set.
        if (superShortVideoView.isVisibleFlag) {
            return;
        }
        AliPlayerView aliPlayerView = superShortVideoView.playerView;
        // An auto-next countdown is already handling the chapter end
        if (aliPlayerView != null && aliPlayerView.viewType == 0 && aliPlayerView.watchedMs >= aliPlayerView.autoNextThresholdMs
                && (aliPlayerView.tickPosted || aliPlayerView.autoNextTriggered)) {
            return;
        }
        int nextPosition = superShortVideoView.currentPosition + 1;
        BaseListAdapter baseListAdapter = superShortVideoView.adapter;
        List list;
        if (baseListAdapter != null) {
            list = baseListAdapter.getItems();
        } else {
            list = null;
        }
        // With items after the current position the feed smooth-scrolls one step; e.g. at position
        // 4 of 10 items it scrolls to 5.
        if (list != null && nextPosition < list.size()) {
            RecyclerView recyclerView = superShortVideoView.recyclerView;
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(nextPosition);
            }
        } else {
            Collection collection = (Collection) list;
            // At the end of a non-empty list in PiP mode, the feed jumps back to item 0 without
            // animation and then reports the scroll.
            if (collection != null && !collection.isEmpty() && superShortVideoView.isPipModeActive) {
                RecyclerView recyclerView2 = superShortVideoView.recyclerView;
                if (recyclerView2 != null) {
                    recyclerView2.scrollToPosition(0);
                }
                superShortVideoView.notifyScroll(true);
            } else if (!superShortVideoView.noMoreVideo) {
                SuperShortVideoListener superShortVideoListener = superShortVideoView.superShortVideoListener;
                if (superShortVideoListener != null) {
                    // The listener is expected to be an OwnerRef, since it is cast without a
                    // check.
                    DiscoveryFragment discoveryFragment = ((OwnerRef) superShortVideoListener).home;
                    if (!discoveryFragment.wasShown) {
                        discoveryFragment.loadRecommendVideos(discoveryFragment.startPage, 2, 0);
                    }
                }
            } else if (list != null && list.size() != 1) {
                // The toast appears only when the list exists and its size is not exactly one, so
                // a single-video feed ends silently.
                Toast currentToast = YuanPriceUtils.currentToast;
                AppUtils.showToastText("已经是最后一个视频了");
            }
        }
    }
}

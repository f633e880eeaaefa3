/*
 * Connects a ShortVideoControllerView to app-wide events and window insets. As an insets listener,
 * it records the navigation bar height. As an event consumer, mode selects the event type: 0
 * share, 1 collect, 2 like, and any other value play progress. Each handler acts only when the
 * event's chapter id matches the view's current video, except the collect case, which can also
 * update another chapter's state. Updates go to both the VideoBean and the bound views, so the
 * bean and the screen stay in sync.
 */
package app.shortvideo;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import binding.ShortVideoControllerBinding;
import app.callbacks.ApiCallback;
import app.checks.AppUtils;
import app.core.PreferenceStore;
import app.event.Callback2;
import collections.MapUtils;
import app.network2.ApiClient;
import app.tuple.KeyValuePair;
import app.ui.ChapterEvent;
import app.ui.CollectChangeEvent;
import app.ui.MathUtils;
import app.ui.PlayProgressEvent;
import app.ui.ShareEvent;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.view.ShortVideoControllerView;

import java.util.LinkedHashMap;

public final class ShortVideoListener implements Callback2, OnApplyWindowInsetsListener {
    public final ShortVideoControllerView view;
    public final int mode;

    public ShortVideoListener(ShortVideoControllerView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ShortVideoControllerView controllerView = this.view;
        // Only the bottom navigation-bar inset is kept. The insets are returned unconsumed, so
        // child views still receive them.
        controllerView.bottomMarginOffset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        return insets;
    }

    @Override // app.events.Callback2
    public final void accept(Object obj) {
        ShortVideoControllerView controllerView = this.view;
        switch (this.mode) {
            case 0: {
                ShareEvent event = (ShareEvent) obj;
                VideoBean video = controllerView.video;
                if (video == null || !AppUtils.areEqual(event.chapterId, video.getChapter_id())) {
                    return;
                }
                String channel = event.channel;
                // Only the channel equal to the fp string resource counts as a completed share.
                // Any other channel text is shown as a toast instead.
                if (AppUtils.areEqual(channel, controllerView.getContext().getString(R.string.fp))) {
                    long now = System.currentTimeMillis();
                    // ignore repeated share callbacks within a second
                    if (now - controllerView.timestamp < 1000L) {
                        return;
                    }
                    controllerView.timestamp = now;
                    // The flag is set on every counted share, not only the first.
                    PreferenceStore.putBoolean("first_share", true);
                    ShortVideoControllerBinding binding = controllerView.mBinding;
                    // 8 is View.GONE, so the share-reward hint disappears after a counted share.
                    binding.rewardShareText.setVisibility(8);
                    // forward_num must hold a decimal integer, or parseInt throws. For example,
                    // "12" becomes 13, which is shown and written back as "13".
                    int forwardNum = Integer.parseInt(video.getForward_num()) + 1;
                    ShortVideoControllerBinding binding2 = controllerView.mBinding;
                    binding2.shareNumText.setText(String.valueOf(forwardNum));
                    video.setForward_num(String.valueOf(forwardNum));
                    KeyValuePair[] params = new KeyValuePair[5];
                    params[0] = new KeyValuePair("business_id", video.getBusiness_id());
                    params[1] = new KeyValuePair("collection_id", video.getCollection_id());
                    params[2] = new KeyValuePair("chapter_id", video.getChapter_id());
                    params[3] = new KeyValuePair("num", 1);
                    params[4] = new KeyValuePair("num_type", 1);
                    LinkedHashMap map = MapUtils.of(params);
                    // The counter is updated on screen before this request is sent, and the
                    // handler does not wait for its response.
                    ApiClient.INSTANCE.post("/api/v1/Chapter/AddNum", map, ResultBean.class, new ApiCallback(8));
                    return;
                }
                app.ui.AppUtils.showToastText(channel);
                return;
            }
            case 1: {
                CollectChangeEvent event = (CollectChangeEvent) obj;
                VideoBean video = controllerView.video;
                if (video != null) {
                    // For the current chapter, toggleCollect gets false when the event carries no
                    // state or a state that differs from is_collect. For example, collected=true
                    // with is_collect=false gives false. Only a matching state gives true.
                    boolean sameChapter = AppUtils.areEqual(event.chapterId, video.getChapter_id());
                    Boolean collected = event.collected;
                    if (sameChapter) {
                        if (collected == null) {
                            controllerView.toggleCollect(video, false);
                            return;
                        } else if (!AppUtils.areEqual(video.is_collect(), collected)) {
                            controllerView.toggleCollect(video, false);
                            return;
                        } else {
                            controllerView.toggleCollect(video, true);
                            return;
                        }
                    }
                    // For another chapter, the bean is updated only when videoType is non-zero and
                    // the event carries a state.
                    if (controllerView.videoType != 0 && collected != null) {
                        video.set_collect(collected);
                        controllerView.toggleCollect(video, true);
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                ChapterEvent event = (ChapterEvent) obj;
                VideoBean video = controllerView.video;
                if (video != null && AppUtils.areEqual(event.chapterId, video.getChapter_id())) {
                    // The like toggle is passed 2 for events about the chapter currently shown.
                    ShortVideoControllerView.toggleLike(controllerView, video, 2);
                    return;
                }
                return;
            }
            default: {
                PlayProgressEvent event = (PlayProgressEvent) obj;
                VideoBean video = controllerView.video;
                // Progress is applied only to audio items with the same videoType and chapter, and
                // only when pageType is 0.
                if (video != null && video.isMediaAudio()) {
                    int videoType = controllerView.videoType;
                    if (event.videoType == videoType && AppUtils.areEqual(event.video.getChapter_id(), video.getChapter_id()) && controllerView.pageType == 0) {
                        // audioPlaying is assigned and the same value is passed to
                        // updateAudioPlayState in one step.
                        controllerView.updateAudioPlayState(controllerView.audioPlaying = event.playing);
                        // Null position or duration counts as 0. Values are multiplied by 1000
                        // before formatting, so 75 becomes 75000.
                        long position = MathUtils.orDefault(event.position, 0L);
                        long duration = MathUtils.orDefault(event.duration, 0L);
                        ShortVideoControllerBinding binding = controllerView.mBinding;
                        binding.audioProgressCurrentText.setText(app.ui.AppUtils.formatDuration(position * 1000L));
                        ShortVideoControllerBinding binding2 = controllerView.mBinding;
                        binding2.audioProgressTotalText.setText(app.ui.AppUtils.formatDuration(duration * 1000L));
                    }
                }
                return;
            }
        }
    }
}

/*
 * A Runnable whose work depends on type. Type 0 shows target as toast text, together with time.
 * Every other type treats target as a SuperShortVideoView and time as the play start time the task
 * was posted for. It then finds the page snapped into view and looks up that page's VideoBean. If
 * the item is audio rather than an image and the player is absent or idle, it calls
 * notifyScroll(true) on the view.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.view.AliPlayerView;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.checks.AppUtils;
import app.collections.CollectionUtils2;

public final class PostedTask implements Runnable {

    public final int type;
    public final Object target;
    public final long time;

    /**
     * The argument order differs from the field order: time comes before target.
     */
    public PostedTask(int type, long time, Object target) {
        this.type = type;
        this.target = target;
        this.time = time;
    }

    @Override
    public final void run() {
        int type = this.type;
        long time = this.time;
        Object target = this.target;
        switch (type) {
            case 0: {
                String content = (String) target;
                app.ui.AppUtils.showToast2(time, content);
                return;
            }
            default: {
                SuperShortVideoView superShortVideoView = (SuperShortVideoView) target;
                // Matching playStartTime drops a task posted for an earlier playback. Once the
                // view has started playing again, the stored time no longer matches and nothing
                // happens.
                if (superShortVideoView.isVideoPlayVisible && superShortVideoView.playStartTime == time) {
                    PagerSnapHelper snapHelper = superShortVideoView.pagerSnapHelper;
                    if (snapHelper != null) {
                        View findSnapView = snapHelper.findSnapView(superShortVideoView.layoutManager);
                        if (findSnapView != null) {
                            RecyclerView recyclerView = superShortVideoView.recyclerView;
                            if (recyclerView != null) {
                                // This can be -1 (RecyclerView.NO_POSITION) when the snapped view
                                // is not bound to an adapter position; a null item from the lookup
                                // below then ends the task.
                                int childAdapterPosition = recyclerView.getChildAdapterPosition(findSnapView);
                                BaseListAdapter baseListAdapter = superShortVideoView.adapter;
                                if (baseListAdapter != null) {
                                    List list = baseListAdapter.getItems();
                                    if (list != null) {
                                        VideoBean videoBean = (VideoBean) CollectionUtils2.getOrNull(childAdapterPosition, list);
                                        if (videoBean != null && !videoBean.isMediaImg() && videoBean.isMediaAudio()) {
                                            AliPlayerView aliPlayerView = superShortVideoView.playerView;
                                            // A missing player counts the same as one that is not
                                            // playing.
                                            if (aliPlayerView == null || !aliPlayerView.isPlaying()) {
                                                superShortVideoView.notifyScroll(true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}

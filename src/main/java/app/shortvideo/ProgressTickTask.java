/*
 * Reports viewing progress for image items in the short-video feed, once per second. Each run
 * checks that the feed is visible and that the item at `currentPosition` is still the image whose
 * key is cached. It then publishes a `PlayProgressEvent` carrying milliseconds since
 * `imageStartTime`, and reposts itself on `imageHandler`. Tracking stops when the feed is hidden,
 * the item is missing, or the item no longer matches.
 */
package app.shortvideo;

import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

import app.adapter.BaseListAdapter;
import app.checks.AppUtils;
import app.collections.CollectionUtils2;
import core.EventDispatcher;
import app.text.StringUtils;
import app.ui.MathUtils;
import app.ui.PlayProgressEvent;

public final class ProgressTickTask implements Runnable {
    public final SuperShortVideoView videoView;

    public ProgressTickTask(SuperShortVideoView superShortVideoView) {
        this.videoView = superShortVideoView;
    }

    @Override
    public final void run() {
        if (!this.videoView.isVideoPlayVisible) {
            this.videoView.stopTracking(true);
            return;
        } else if (StringUtils.isNullOrBlank(this.videoView.currentVideoKeyCache)) {
            // A blank key returns without calling `stopTracking` and without reposting, so the
            // loop simply ends.
            return;
        } else {
            int i = this.videoView.currentPosition;
            BaseListAdapter baseListAdapter = this.videoView.adapter;
            // An out-of-range position or missing item list gives null, which stops tracking
            // below.
            VideoBean videoBean = (baseListAdapter == null || baseListAdapter.getItems() == null) ? null : (VideoBean) CollectionUtils2.getItemOrNull(i, baseListAdapter.getItems());
            if (videoBean == null) {
                this.videoView.stopTracking(true);
                return;
            } else {
                // Both checks are needed: the item must be an image, and its built key must equal
                // the cached one, so a swipe to another item ends the loop.
                if (videoBean.isMediaImg() && AppUtils.objectsEqual(SuperShortVideoView.buildVideoKey(videoBean), this.videoView.currentVideoKeyCache)) {
                    // Elapsed time is clamped at zero in case the clock moves before
                    // `imageStartTime`. The duration is sent as 0 for images.
                    long maxLong = MathUtils.coerceAtLeast(System.currentTimeMillis() - this.videoView.imageStartTime, 0);
                    EventDispatcher.getInstance().submit(new PlayProgressEvent(videoBean, maxLong, 0L, true, this.videoView.videoType, 0));
                    SuperShortVideoView superShortVideoView = this.videoView;
                    // The task reposts itself, so each run schedules the next one second later
                    // until a stop path is taken.
                    superShortVideoView.imageHandler.postDelayed(this, 1000L);
                } else {
                    this.videoView.stopTracking(true);
                    return;
                }
            }
        }
    }
}

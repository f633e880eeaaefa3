/*
 * Handles the server reply to a collect or like toggle in the landscape video player. On success
 * it flips the video's flag, moves its count by one, refreshes the on-screen counter and reports
 * the action; on failure it shows the server message as a toast. Mode 0 means collect and any
 * other mode means like, and liked holds the state from before the toggle.
 */
package app.player2;

import android.widget.TextView;

import app.analytics.ActionLogger;
import app.binding.PlayerControlsBinding;
import app.network2.ResultCallback;
import app.text.NumberParser;
import ui.ToastUtils;
import app.ui.MathUtils;
import com.cylatia.gongduhaoshu.activity.player.LandscapeVideoPlayerActivity;
import com.cylatia.gongduhaoshu.bean.VideoBean;

public final class CollectLikeCallback implements ResultCallback {
    public final int mode;
    public final VideoBean video;
    public final boolean liked;
    public final LandscapeVideoPlayerActivity activity;

    public CollectLikeCallback(VideoBean video, boolean liked, LandscapeVideoPlayerActivity activity, int mode) {
        this.mode = mode;
        this.video = video;
        this.liked = liked;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object clazz) {
        // Both branches are identical because applyToggle branches on mode itself; the payload is
        // cast to String, so any other result type throws ClassCastException.
        switch (mode) {
            case 0:
                applyToggle((String) clazz);
                return;
            default:
                applyToggle((String) clazz);
                return;
        }
    }

    @Override
    public final void fail(int code, String msg) {
        switch (mode) {
            case 0: {
                ToastUtils.show(msg);
                return;
            }
            default: {
                ToastUtils.show(msg);
                return;
            }
        }
    }

    // mode 0 切换收藏，其余切换点赞
    public final void applyToggle(String clazz) {
        // The new flag is the inverse of liked, and the count moves the same way: "12" with liked
        // false becomes 13, and "12" with liked true becomes 11.
        switch (mode) {
            case 0: {
                video.set_collect(!liked);
                // A count that parses to null counts as 0, and the result is clamped at 0, so
                // removing a collect from "0" stores "0" and not "-1".
                Long cur = NumberParser.toLongOrNull(video.getCollect_num());
                long count = (cur != null ? cur.longValue() : 0L) + (!liked ? 1 : -1);
                long max = MathUtils.coerceAtLeast(count, 0L);
                video.setCollect_num(String.valueOf(max));
                PlayerControlsBinding mBinding1 = activity.getMBinding();
                TextView textView = mBinding1 != null ? mBinding1.tvCollectCount : null;
                // A null binding or text view only skips the counter text; the model is already
                // updated and the shared UI sync still runs.
                if (textView != null) {
                    textView.setText(video.getCollect_num());
                }
                activity.syncLikeCollectUi(video);
                ActionLogger.reportItemAction("discoveryPage", activity.buildImmersiveKey(video), "collect", video.getAction_log(), 0L, 48);
                break;
            }
            default: {
                video.set_like(!liked);
                Long likeCount = NumberParser.toLongOrNull(video.getLike_num());
                long count = (likeCount != null ? likeCount.longValue() : 0L) + (!liked ? 1 : -1);
                long max = MathUtils.coerceAtLeast(count, 0L);
                video.setLike_num(String.valueOf(max));
                PlayerControlsBinding mBinding1 = activity.getMBinding();
                TextView textView = mBinding1 != null ? mBinding1.tvLikeCount : null;
                if (textView != null) {
                    textView.setText(video.getLike_num());
                }
                activity.syncLikeCollectUi(video);
                ActionLogger.reportItemAction("discoveryPage", activity.buildImmersiveKey(video), "like", video.getAction_log(), 0L, 48);
                break;
            }
        }
    }
}

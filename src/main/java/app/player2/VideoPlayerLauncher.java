/*
 * Opens the video player activity in one of two ways, passing the data as intent extras. It can
 * send a book and a start position, or a collected item with an origin code and a task id.
 */
package app.player2;

import android.content.Context;
import android.content.Intent;

import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;
import com.cylatia.gongduhaoshu.bean.BookInfoBean;
import com.cylatia.gongduhaoshu.bean.CollectItemBean;

import app.checks.AppUtils;

public final class VideoPlayerLauncher {

    /**
     * Only the book is checked before the intent is built; it goes under the key "bookInfo" and
     * the start index under "position".
     */
    public static void start(Context context, BookInfoBean bookInfoBean, int position) {
        AppUtils.checkNotNullParameter(bookInfoBean, "bookInfoBean");
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("bookInfo", bookInfoBean);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Checks the context, item and task id, then sends them under the keys "collectInfo", "from"
     * and "taskId".
     */
    public static void startWithCollect(Context context, CollectItemBean collectBean,
            int from, String taskId) {
        AppUtils.checkNotNullParameter(context, "context");
        AppUtils.checkNotNullParameter(collectBean, "collectBean");
        AppUtils.checkNotNullParameter(taskId, "taskId");
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("collectInfo", collectBean);
        intent.putExtra("from", from);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    /**
     * Uses from=0 and an empty task id. Calling getClass() on a null launcher throws
     * NullPointerException before anything starts.
     */
    public static void startWithCollectDefault(VideoPlayerActivity.Companion launcher, Context context, CollectItemBean bean) {
        launcher.getClass();
        startWithCollect(context, bean, 0, "");
    }

}

/*
 * Handles a tap on an episode in the video dialog's chapter list. It highlights and reports the
 * chapter, then either scrolls the open player to that episode or starts the player at it, and
 * finally closes the dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;
import com.cylatia.gongduhaoshu.bean.BookInfoBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

import app.adapter.BaseListAdapter;
import app.adapter.ItemClickCallback;
import app.adapter2.VideoChapterAdapter;
import app.analytics.AnalyticsTracker2;
import app.checks.AppUtils;
import app.collections.CollectionUtils2;
import app.player2.VideoPlayerLauncher;
import app.shortvideo.SuperShortVideoCallback;
import app.text.StringUtils;

public final class EpisodeItemClickListener implements ItemClickCallback {
    public final VideoDialog videoDialog;
    public final BookInfoBean bookInfo;
    public final VideoChapterAdapter episodeListAdapter;

    public EpisodeItemClickListener(BookInfoBean bookInfoBean, VideoDialog videoDialog, VideoChapterAdapter videoChapterAdapter) {
        this.videoDialog = videoDialog;
        this.bookInfo = bookInfoBean;
        this.episodeListAdapter = videoChapterAdapter;
    }

    @Override
    public final void onItemClick(BaseListAdapter baseListAdapter, View view, int i) {
        String str;
        VideoDialog videoDialog = this.videoDialog;
        AppUtils.checkNotNullParameter(videoDialog, "this$0");
        BookInfoBean bookInfoBean = this.bookInfo;
        AppUtils.checkNotNullParameter(bookInfoBean, "$clazz");
        VideoChapterAdapter videoChapterAdapter = this.episodeListAdapter;
        AppUtils.checkNotNullParameter(videoChapterAdapter, "$episodeListAdapter");
        AppUtils.checkNotNullParameter(view, "<anonymous parameter 1>");
        // getOrNull returns null for an index outside the list, so a stale position skips
        // selection and tracking but still reaches the player step below.
        VideoBean videoBean = (VideoBean) CollectionUtils2.getOrNull(i, baseListAdapter.getItems());
        if (videoBean != null) {
            videoChapterAdapter.selectChapter(videoBean.getChapter_id());
            String chapter_id = videoBean.getChapter_id();
            if (chapter_id == null || (str = StringUtils.trim(chapter_id).toString()) == null) {
                str = "";
            }
            if (!StringUtils.isBlank(str)) {
                // The position is reported one-based, so the first episode (i = 0) is sent as 1;
                // null or blank chapter ids are not reported.
                AnalyticsTracker2.reportChapterListClick(videoDialog.tag, "list_select_episode", "chapter", str, i + 1, 0L, 32);
            }
        }
        Context context = videoDialog.context;
        if (context == null) {
            AppUtils.throwUninitialized("context");
            throw null;
        }
        // When the dialog sits on top of the player activity, the player's existing list is reused
        // instead of starting a second player.
        if (context instanceof VideoPlayerActivity) {
            SuperShortVideoCallback superShortVideoCallback = videoDialog.adapter;
            if (superShortVideoCallback != null) {
                SuperShortVideoView superShortVideoView = superShortVideoCallback.videoView;
                BaseListAdapter baseListAdapter2 = superShortVideoView.adapter;
                // The bounds check keeps scrollToPosition from receiving an index the player's
                // adapter lacks. For example, with 10 items, i = 12 does nothing.
                if (baseListAdapter2 != null && baseListAdapter2.getItemCount() > i) {
                    RecyclerView recyclerView = superShortVideoView.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(i);
                    }
                    // notifyScroll(false) is skipped for the first and last items. With 10 items,
                    // positions 0 and 9 only scroll.
                    if (i != 0 && i != baseListAdapter2.getItemCount() - 1) {
                        superShortVideoView.notifyScroll(false);
                    }
                }
            }
        } else {
            VideoPlayerActivity.Companion.getClass();
            VideoPlayerLauncher.start(context, bookInfoBean, i);
        }
        // This runs after either branch, so the dialog closes whether the player scrolled,
        // launched or did nothing.
        videoDialog.dismiss();
    }
}

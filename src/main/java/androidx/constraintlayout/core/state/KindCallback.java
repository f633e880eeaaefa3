package androidx.constraintlayout.core.state;

import android.content.Context;
import android.view.View;

import java.util.List;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity;
import com.cylatia.gongduhaoshu.activity.webview.WebViewActivity;
import com.cylatia.gongduhaoshu.bean.VideoBean;

import com.cylatia.gongduhaoshu.bean.CollectItemBean;
import com.cylatia.gongduhaoshu.bean.CommentBean;
import com.cylatia.gongduhaoshu.bean.UserCollectV2ItemBean;

import app.adapter.BaseListAdapter;
import app.adapter.ItemClickCallback;
import app.coroutine.Scope;
import app.dialog.CheckinDialog;
import app.dialog.VideoDialog;
import app.collections.CollectionUtils2;
import app.event.Callback2;
import app.feed.CommentAdapter;
import app.player2.VideoPlayerLauncher;
import app.ui.BookSelectEvent;
import app.ui.CommentDeleteEvent;
import app.ui.PlayProgressEvent;
import app.ui.listener.BookHistoryFragment;
import app.ui.listener.BookStackFragment;
import app.ui.listener.PosterFragment;
import app.welnelor.BookListLauncher;

/**
 * The build's shared event and click handler, chosen by kind. Kinds used by the main pages:
 * 17 opens a reading-history item (a book list, or the player on the book), 18 reloads the invite
 * poster page after a login settles, 20 opens the book stack on the event's tag and sub-tab, 21
 * removes a deleted comment's row. Kind 9 hands an activity result to MyWebViewActivity, 10 a file
 * chooser result to WebViewActivity; 14 follows the play progress in the episode dialog (playing
 * flag, selected chapter), 15 redraws the check-in dialog; 16 is a permission request's state
 * listener (permanently denied). Any other kind does nothing.
 */
public final class KindCallback implements Callback2, ItemClickCallback, ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public KindCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object event) {
        switch (kind) {
            case 18:
                ((PosterFragment) target).initViews();
                return;
            case 20: {
                BookSelectEvent select = (BookSelectEvent) event;
                ((BookStackFragment) target).selectTab(select.bookId, select.tagType);
                return;
            }
            case 14: {
                PlayProgressEvent progress = (PlayProgressEvent) event;
                VideoDialog dialog = (VideoDialog) target;
                dialog.isPlaying = progress.playing;
                VideoBean video = progress.video;
                // The list is redrawn only when the played chapter changes.
                if (video != null && video.getChapter_id() != null && dialog.controller != null
                        && (dialog.video == null || !video.getChapter_id().equals(dialog.video.getChapter_id()))) {
                    dialog.video = video;
                    dialog.controller.selectChapter(video.getChapter_id());
                }
                return;
            }
            case 15: {
                CheckinDialog dialog = (CheckinDialog) target;
                if (dialog.signData != null) {
                    dialog.renderData();
                }
                return;
            }
            case 21: {
                String commentId = ((CommentDeleteEvent) event).commentId;
                CommentAdapter adapter = (CommentAdapter) target;
                for (CommentBean comment : adapter.items) {
                    if (comment.getComment_id().equals(commentId)) {
                        adapter.removeComment(comment);
                        return;
                    }
                }
                return;
            }
            default:
        }
    }

    @Override
    public void onItemClick(BaseListAdapter adapter, View view, int position) {
        if (kind != 17) {
            return;
        }
        UserCollectV2ItemBean item = (UserCollectV2ItemBean) CollectionUtils2.getOrNull(position, adapter.getItems());
        if (item == null) {
            return;
        }
        Context context = ((BookHistoryFragment) target).requireContext();
        Integer type = item.getBusiness_type();
        // Business type 200 is a book list; everything else opens the player on the book.
        if (type != null && type == 200) {
            Long listId = item.getBusiness_id();
            if (listId != null && listId > 0) {
                BookListLauncher.start((int) listId.longValue(), context);
            }
            return;
        }
        Long businessId = item.getBusiness_id();
        Long bookId = item.getBook_id();
        Long chapterId = item.getChapter_id();
        Integer chapterSort = item.getChapter_sort();
        String cover = item.getBook_cover() != null ? item.getBook_cover().trim() : "";
        CollectItemBean bean = new CollectItemBean(
                String.valueOf(type != null ? type : 0),
                String.valueOf(businessId != null ? businessId : 0L),
                String.valueOf(bookId != null ? bookId : 0L),
                String.valueOf(chapterId != null ? chapterId : 0L),
                item.getBook_title() != null ? item.getBook_title() : "",
                cover,
                String.valueOf(chapterSort != null ? chapterSort : 0),
                cover, "", "", false, 2, null, null);
        VideoPlayerLauncher.startWithCollect(context, bean, 0, "");
    }

    /**
     * Kind 16, a permission request's state listener: permissions were denied for good. No settings
     * dialog is shown, so the request's flag stays unset and the request ends; its result callback
     * then tells the caller (the target) that not everything was granted.
     */
    public void onPermanentlyDenied(Scope scope, List<String> permissions) {
        if (kind != 16) {
            return;
        }
        android.util.Log.w("PermissionHelper", "permanently denied: " + permissions);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 9:
                MyWebViewActivity.onResultReceived((MyWebViewActivity) target, result);
                return;
            case 10:
                WebViewActivity.handleChooserResult((WebViewActivity) target, result);
                return;
            default:
        }
    }
}

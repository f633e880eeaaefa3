package androidx.constraintlayout.core.state;

import android.content.Context;
import android.view.View;

import java.util.List;

import com.cylatia.gongduhaoshu.bean.CollectItemBean;
import com.cylatia.gongduhaoshu.bean.CommentBean;
import com.cylatia.gongduhaoshu.bean.UserCollectV2ItemBean;

import app.adapter.BaseListAdapter;
import app.adapter.ItemClickCallback;
import app.coroutine.Scope;
import app.collections.CollectionUtils2;
import app.event.Callback2;
import app.feed.CommentAdapter;
import app.player2.VideoPlayerLauncher;
import app.ui.BookSelectEvent;
import app.ui.CommentDeleteEvent;
import app.ui.listener.BookHistoryFragment;
import app.ui.listener.BookStackFragment;
import app.ui.listener.PosterFragment;
import app.welnelor.BookListLauncher;

/**
 * The build's shared event and click handler, chosen by kind. Kinds used by the main pages:
 * 17 opens a reading-history item (a book list, or the player on the book), 18 reloads the invite
 * poster page after a login settles, 20 opens the book stack on the event's tag and sub-tab, 21
 * removes a deleted comment's row. Any other kind does nothing.
 */
public final class a_2 implements Callback2, ItemClickCallback {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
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
}

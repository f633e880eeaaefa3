package app.feed;

import com.cylatia.gongduhaoshu.bean.CommentBean;

import app.core.CommonUtils;
import app.network2.ResultCallback;

/**
 * Answer to a comment like ("like") or unlike ("dislike"): on success the comment's flag and count
 * follow the action and its row redraws. Either way the adapter takes like taps again.
 */
public final class CommentLikeCallback implements ResultCallback {
    public final CommentAdapter adapter;
    public final String action;
    public final CommentBean item;

    public CommentLikeCallback(CommentAdapter adapter, String action, CommentBean item) {
        this.adapter = adapter;
        this.action = action;
        this.item = item;
    }

    @Override
    public void onSuccess(Object data) {
        adapter.isLiking = false;
        boolean liked = "like".equals(action);
        if (item.is_like() != liked) {
            long count;
            try {
                count = Long.parseLong(item.getLike_count().trim());
            } catch (NumberFormatException e) {
                count = 0;
            }
            count = Math.max(0, count + (liked ? 1 : -1));
            item.set_like(liked);
            item.setLike_count(String.valueOf(count));
        }
        int index = adapter.items.indexOf(item);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void fail(int code, String msg) {
        adapter.isLiking = false;
        CommonUtils.showToastText(msg);
    }
}

/*
 * Callback that receives the position and comment of a long-pressed comment row.
 */
package app.feed;

import com.cylatia.gongduhaoshu.bean.CommentBean;

public interface CommentLongClickListener {
    void onCommentLongClick(int i, CommentBean commentItem);
}

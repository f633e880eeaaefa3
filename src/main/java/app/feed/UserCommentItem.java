/*
 * Feed item for a user comment, carrying the comment plus isSelf and pending flags. Equality
 * compares all three fields, and hashCode mixes the comment's hash with both flags. Items that
 * differ only in a flag are therefore unequal. toString prints all three fields.
 */
package app.feed;

import com.cylatia.gongduhaoshu.bean.CommentItem;

import app.checks.AppUtils;
import hashing.JsonBuilder;

public final class UserCommentItem extends FeedItem {
    public final CommentItem comment;
    public final boolean isSelf;
    public final boolean pending;

    public UserCommentItem(CommentItem commentItem, boolean z, boolean z2) {
        // A null comment is rejected here, so hashCode can dereference it without a check.
        AppUtils.checkNotNullParameter(commentItem, "comment");
        this.comment = commentItem;
        this.isSelf = z;
        this.pending = z2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserCommentItem)) {
            return false;
        }
        UserCommentItem userCommentItem = (UserCommentItem) other;
        if (!AppUtils.objectsEqual(this.comment, userCommentItem.comment)) {
            return false;
        }
        if (!(this.isSelf == userCommentItem.isSelf)) {
            return false;
        }
        return this.pending == userCommentItem.pending;
    }

    @Override
    public final int hashCode() {
        // The comment hash and isSelf are combined first, then pending's hash is added.
        return Boolean.hashCode(this.pending) + JsonBuilder.combineHash(this.isSelf, this.comment.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return androidx.core.app.StringHashSteps.appendFlagAndClose(new StringBuilder("User(comment=").append(this.comment).append(", isSelf=").append(this.isSelf).append(", pending="), this.pending, ')');
    }
}

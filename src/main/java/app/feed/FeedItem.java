package app.feed;

/** One row of the live comment list: a system line or a user's comment. */
public abstract sealed class FeedItem permits SystemItem, UserCommentItem {
}

package app.ui;

/**
 * Posted after a comment was deleted on the server; comment lists remove its row.
 */
public final class CommentDeleteEvent {
    public String commentId;
}

package comment;

/**
 * Something that lets go of what it holds.
 */
public interface CommentAdapter {
    void release();
}

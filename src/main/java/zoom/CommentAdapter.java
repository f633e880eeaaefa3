package zoom;

/**
 * Actions a merged callback object runs on its target: authenticate and notify its listener.
 */
public interface CommentAdapter {
    void authenticate();

    void notifyListener();
}

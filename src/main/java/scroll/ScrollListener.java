package scroll;

/**
 * Told when the user lets go of a scroll wheel.
 */
public interface ScrollListener {
    void onScrollEnd();
}

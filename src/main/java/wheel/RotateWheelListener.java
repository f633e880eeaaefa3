package wheel;

/**
 * Follows a crop screen's wheel (rotate or scale): onScaleEnd when the user takes hold of it,
 * onScroll with each distance it turns.
 */
public interface RotateWheelListener {
    void onScaleEnd();

    void onScroll(float delta);
}

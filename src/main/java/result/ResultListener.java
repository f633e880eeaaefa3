package result;

/**
 * Shown a check's result message (null or empty when there is none).
 */
public interface ResultListener {
    void showMessage(Object message);
}

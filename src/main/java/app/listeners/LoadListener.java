package app.listeners;

/**
 * Receives one loaded media result of the picker.
 */
public interface LoadListener {
    void onResult(Object result);
}

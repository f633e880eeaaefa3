package app.listeners;

/**
 * Receives the picker's result when loading failed; one object may take both this and LoadListener.
 */
public interface ErrorListener {
    void onResult(Object result);
}

package core;

/**
 * Told to close what it serves.
 */
public interface Callback {
    void close();
}

package app.action;

/** Told to hand on what it holds pending. */
public interface Listener {
    void flushPending();
}

package app.task;

/** Told that the work it waits for may start now. */
public interface Handler2 {
    void runTask();
}

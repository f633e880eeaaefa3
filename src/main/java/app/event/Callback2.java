package app.event;

/**
 * Receives each event a subscribed event stream emits.
 */
public interface Callback2<T> {

    void accept(T event);
}

package app.event;

/**
 * Receives each event a subscribed event stream emits.
 */
public interface Callback2 {

    void accept(Object event);
}

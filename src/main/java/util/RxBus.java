package util;

import core.EventDispatcher;
import stream.EventStream;

/**
 * The app's event bus as the screens name it: events posted here reach the same subscribers as
 * EventDispatcher.getInstance(), and the other way round.
 */
public final class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    /** A stream of the posted events that are instances of cls. */
    public <T> EventStream<T> toObservable(Class<T> cls) {
        return EventDispatcher.getInstance().createObservable(cls);
    }

    public void post(Object event) {
        EventDispatcher.getInstance().submit(event);
    }
}

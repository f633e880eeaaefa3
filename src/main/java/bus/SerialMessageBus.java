package bus;

import java.util.ArrayDeque;

import app.event.Callback2;
import rx.RxSubscription;

/**
 * Serialises posts from several threads onto one bus: while one thread delivers, events posted by
 * others are queued and delivered by that thread in order, so receivers never run concurrently.
 */
public final class SerialMessageBus extends MessageBus {
    private final MessageBus actual;
    private final ArrayDeque<Object> queue = new ArrayDeque<>();
    private boolean emitting;

    public SerialMessageBus(MessageBus actual) {
        this.actual = actual;
    }

    @Override
    public RxSubscription subscribe(Callback2 receiver) {
        return actual.subscribe(receiver);
    }

    @Override
    public void post(Object event) {
        synchronized (this) {
            if (emitting) {
                queue.add(event);
                return;
            }
            emitting = true;
        }
        Object next = event;
        try {
            while (true) {
                actual.post(next);
                synchronized (this) {
                    next = queue.poll();
                    if (next == null) {
                        emitting = false;
                        return;
                    }
                }
            }
        } catch (RuntimeException | Error e) {
            synchronized (this) {
                emitting = false;
            }
            throw e;
        }
    }
}

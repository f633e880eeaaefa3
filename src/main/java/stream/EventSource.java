package stream;

import app.event.Callback2;
import rx.RxSubscription;

/**
 * Something events can be subscribed to: the bus itself or an operator stage built over it.
 * Disposing the returned subscription stops the events reaching the receiver.
 */
public interface EventSource<T> {

    RxSubscription subscribe(Callback2<? super T> receiver);
}

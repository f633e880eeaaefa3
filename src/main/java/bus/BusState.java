package bus;

import app.event.Callback2;
import rx.RxSubscription;

/**
 * The plain bus: a post goes to every receiver in the subscriber list, on the posting thread.
 */
public final class BusState extends MessageBus {
    public final SubscriberList subscribers;

    public BusState(SubscriberList subscribers) {
        this.subscribers = subscribers;
    }

    @Override
    public RxSubscription subscribe(Callback2 receiver) {
        SubscriberList.Subscriber s = new SubscriberList.Subscriber(receiver, subscribers);
        subscribers.add(s);
        return s;
    }

    @Override
    public void post(Object event) {
        for (SubscriberList.Subscriber s : subscribers.get()) {
            s.deliver(event);
        }
    }
}

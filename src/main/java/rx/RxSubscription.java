package rx;

/**
 * What subscribing to an event stream returns: disposing it stops the events reaching the
 * subscriber. unsubscribe and isUnsubscribed are the same actions under their older names.
 */
public interface RxSubscription {

    void dispose();

    boolean isDisposed();

    default void unsubscribe() {
        dispose();
    }

    default boolean isUnsubscribed() {
        return isDisposed();
    }
}

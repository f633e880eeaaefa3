/*
 * Keeps the bus's receivers in one array held by an atomic reference. add and remove each build a
 * new array and install it with compareAndSet, retrying if another thread swapped the array first,
 * while posting reads get() without a lock. A post therefore walks a snapshot: a subscriber added
 * during the post is not reached by it, and one disposed during the post is skipped through its
 * disposed flag.
 */
package bus;

import java.util.concurrent.atomic.AtomicReference;

import app.event.Callback2;
import rx.RxSubscription;

/**
 * The bus's current receivers, as an array swapped whole on each subscribe or dispose, so posting
 * reads it without a lock.
 */
public final class SubscriberList extends AtomicReference<SubscriberList.Subscriber[]> {
    /**
     * Shared zero-length array, installed whenever the last subscriber is removed.
     */
    public static final Subscriber[] EMPTY = new Subscriber[0];

    /** One receiver on the bus; disposing it takes it off the list. */
    public static final class Subscriber implements RxSubscription {
        final Callback2 receiver;
        final SubscriberList list;
        /**
         * Volatile so a dispose on one thread is seen by deliver on another; once set it is never
         * cleared.
         */
        volatile boolean disposed;

        Subscriber(Callback2 receiver, SubscriberList list) {
            this.receiver = receiver;
            this.list = list;
        }

        void deliver(Object event) {
            if (!disposed) {
                receiver.accept(event);
            }
        }

        @Override
        public void dispose() {
            // A second dispose does nothing; if two threads pass the check together, the later
            // remove finds no match and returns.
            if (!disposed) {
                disposed = true;
                list.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /**
     * Appends a copy-on-write entry, retrying from a fresh read if the array changed in between;
     * adding the same subscriber twice lists it twice.
     */
    void add(Subscriber s) {
        while (true) {
            Subscriber[] current = get();
            Subscriber[] next = new Subscriber[current.length + 1];
            System.arraycopy(current, 0, next, 0, current.length);
            next[current.length] = s;
            if (compareAndSet(current, next)) {
                return;
            }
        }
    }

    /**
     * Removes the first entry identical to s, and does nothing if s is absent. Example: removing b
     * from [a,b,c] copies a, then c into slot 1, giving [a,c].
     */
    void remove(Subscriber s) {
        while (true) {
            Subscriber[] current = get();
            int index = -1;
            for (int i = 0; i < current.length; i++) {
                if (current[i] == s) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                return;
            }
            Subscriber[] next;
            if (current.length == 1) {
                next = EMPTY;
            } else {
                next = new Subscriber[current.length - 1];
                System.arraycopy(current, 0, next, 0, index);
                System.arraycopy(current, index + 1, next, index, current.length - index - 1);
            }
            // After a lost race the loop searches again, because s's index may have moved.
            if (compareAndSet(current, next)) {
                return;
            }
        }
    }
}

/*
 * Wraps an EventSource so each subscribe builds a Receiver, which is both the callback handed to
 * the source and the subscription returned to the caller. The Receiver forwards events to onNext
 * until it is disposed or onNext throws; a throw marks it failed, disposes the upstream
 * subscription and routes the error.
 */
package stream;

import app.event.Callback2;
import rx.RxSubscription;

/**
 * The stream createObservable hands out. A receiver that throws is unsubscribed; its error goes to
 * the error callback, or, without one, is thrown on to the posting thread.
 */
public final class EventStream<T> {
    private final EventSource<T> source;

    public EventStream(EventSource<T> source) {
        this.source = source;
    }

    public RxSubscription subscribe(Callback2<? super T> onNext) {
        return subscribe(onNext, null);
    }

    /**
     * Same as subscribe(onNext): no error callback, so a throwing receiver's error reaches the
     * posting thread.
     */
    public RxSubscription observe(Callback2<? super T> onNext) {
        return subscribe(onNext, null);
    }

    public RxSubscription subscribe(Callback2<? super T> onNext, Callback2<? super Throwable> onError) {
        Receiver<T> receiver = new Receiver<>(onNext, onError);
        receiver.upstream = source.subscribe(receiver);
        // The source may deliver events while subscribing, before upstream is assigned; a failure
        // then found upstream null in dispose(), so it is disposed here.
        if (receiver.failed) {
            receiver.upstream.dispose();
        }
        return receiver;
    }

    static final class Receiver<T> implements Callback2<T>, RxSubscription {
        final Callback2<? super T> onNext;
        final Callback2<? super Throwable> onError;
        volatile RxSubscription upstream;
        volatile boolean failed;
        volatile boolean disposed;

        Receiver(Callback2<? super T> onNext, Callback2<? super Throwable> onError) {
            this.onNext = onNext;
            this.onError = onError;
        }

        @Override
        public void accept(T event) {
            // Once disposed or failed, later events are dropped.
            if (disposed || failed) {
                return;
            }
            try {
                onNext.accept(event);
            } catch (Throwable t) {
                // Set before dispose() so an event arriving during teardown is already ignored.
                failed = true;
                dispose();
                if (onError == null) {
                    if (t instanceof RuntimeException) {
                        throw (RuntimeException) t;
                    }
                    if (t instanceof Error) {
                        throw (Error) t;
                    }
                    // Checked throwables are wrapped so they can leave accept.
                    throw new RuntimeException(t);
                }
                onError.accept(t);
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            // Reads the volatile field once so the null check and the dispose act on the same
            // subscription.
            RxSubscription up = upstream;
            if (up != null) {
                up.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}

package ops;

import app.event.Callback2;
import predicate.ClassPredicate;
import rx.RxSubscription;
import stream.EventSource;

/**
 * One stage over an upstream source. Kind 0 passes on only the values the ClassPredicate accepts;
 * kind 1 passes on each value as the Transformer turns it.
 */
public final class OperatorSource implements EventSource {
    public final EventSource upstream;
    public final Object operator;
    public final int kind;

    public OperatorSource(EventSource upstream, Object operator, int kind) {
        this.upstream = upstream;
        this.operator = operator;
        this.kind = kind;
    }

    @Override
    public RxSubscription subscribe(Callback2 receiver) {
        if (kind == 0) {
            ClassPredicate predicate = (ClassPredicate) operator;
            return upstream.subscribe(value -> {
                if (predicate.test(value)) {
                    receiver.accept(value);
                }
            });
        }
        fn.Transformer function = (fn.Transformer) operator;
        return upstream.subscribe(value -> receiver.accept(function.transform(value)));
    }
}

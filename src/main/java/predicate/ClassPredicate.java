package predicate;

/**
 * Accepts the values that are instances of a class (the bus's filter by event type). kind is the
 * operator kind the bus builds it with.
 */
public final class ClassPredicate {
    public final Class cls;
    public final int kind;

    public ClassPredicate(Class cls, int kind) {
        this.cls = cls;
        this.kind = kind;
    }

    public boolean test(Object value) {
        return cls.isInstance(value);
    }
}

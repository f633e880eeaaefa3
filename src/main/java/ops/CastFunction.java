package ops;

import fn.Transformer;

/**
 * Casts each value to a class (the bus's map step after the type filter).
 */
public final class CastFunction implements Transformer {
    public final Class cls;

    public CastFunction(Class cls) {
        this.cls = cls;
    }

    @Override
    public Object transform(Object value) {
        return cls.cast(value);
    }
}

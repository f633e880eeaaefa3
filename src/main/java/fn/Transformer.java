package fn;

/**
 * Replaces a value with another, e.g. a hook that wraps each stream operator as it is assembled.
 */
public interface Transformer {
    Object transform(Object value);
}

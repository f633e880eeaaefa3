package filter;

/**
 * Tells whether a value is of the kind its holder keeps.
 */
public interface ValueFilter {
    Boolean accepts(Object o);
}

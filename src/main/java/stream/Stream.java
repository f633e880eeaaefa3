package stream;

/**
 * A source of values that subscribers can be attached to; assembly hooks receive and return it.
 */
public interface Stream {
}

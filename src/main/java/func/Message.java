package func;

/**
 * A value passed through the assembly hooks on its way to subscribers.
 */
public interface Message {
}

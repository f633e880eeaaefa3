package func;

/**
 * Maps one value to another in an event stream (a list to an array, an error or a subscription
 * passed through the installed hooks).
 */
public interface ResultListener {

    Object apply(Object value);
}

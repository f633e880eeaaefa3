package callbacks;

/**
 * One task listener, called and replaced under lock.
 */
public final class CallbackHolder {
    public final Object lock = new Object();
    public Object listener;
}

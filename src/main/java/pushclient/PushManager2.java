package pushclient;

/**
 * Holds the process's one push service, which keeps the message parsers and callbacks.
 */
public final class PushManager2 {
    public static final PushService instance = new PushService();
}

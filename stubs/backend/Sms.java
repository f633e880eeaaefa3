package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the SMS gateway the backend texts its codes through (no SMS can be sent here): a
 * text is printed on this machine's console and kept as the phone's latest message, where the
 * phone's owner reads it.
 */
public final class Sms {
    private static final Map<String, String> latest = new ConcurrentHashMap<>();

    private Sms() {}

    static void send(String mobile, String text) {
        System.out.println("[SMS to " + mobile + "] " + text);
        latest.put(mobile, text);
    }

    /** The latest text the phone got, or null. */
    public static String latest(String mobile) {
        return latest.get(mobile);
    }
}

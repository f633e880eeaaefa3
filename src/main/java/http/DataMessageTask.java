package http;

/**
 * A request that got an HTTP status other than success; code is that status.
 */
public final class DataMessageTask extends RuntimeException {
    public final int code;

    public DataMessageTask(int code, String message) {
        super("HTTP " + code + " " + message);
        this.code = code;
    }
}

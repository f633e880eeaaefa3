package app.helper;

/**
 * The process-wide helper SharedHelperHolder keeps; kind tells which one it is.
 */
public final class SharedHelper {
    public final int kind;

    public SharedHelper(int kind) {
        this.kind = kind;
    }
}

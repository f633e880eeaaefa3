package app.local;

/** Status code of the per-process event databases, read when their sync into the main store starts (0 until set). */
public final class DbStatus {
    public static int value;
}

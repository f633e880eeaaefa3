package app.local;

/** Status of the per-process event databases: value counts the syncs into the main store begun. */
public final class DbStatus {
    public static int value;
}

package paystats;

/**
 * The watched pay activity: whether it was created, and whether its absence was reported.
 */
public final class ActivityRecord {
    public boolean created;
    public boolean sent;
}

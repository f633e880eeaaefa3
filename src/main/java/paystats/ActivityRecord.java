package paystats;

/**
 * What is known of one watched pay activity: whether it was created, and whether its not-created
 * report was sent.
 */
public final class ActivityRecord {
    public boolean created;
    public boolean sent;
}

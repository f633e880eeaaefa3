package paybridge;

import paystats.ActivityRecord;

/**
 * Holds the record of the pay activity being watched, which is reported when the activity was never
 * created.
 */
public final class ColorScheme {
    public ActivityRecord record;
}

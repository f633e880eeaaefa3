package app.checks;

import java.util.Calendar;

/**
 * Time stamp checks for values stored per day.
 */
public final class TimeChecks {

    /** True when the millisecond time stamp falls on today's date in the local time zone. */
    public static boolean isValid(long timeStamp) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeStamp);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}

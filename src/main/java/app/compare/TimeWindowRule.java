/*
 * Restricts an action when the current time falls in a set of blocked slots. Mode 0 treats the
 * entries as hours of the day; any other mode treats them as weekdays numbered Monday 1 to Sunday
 * 7. isRestricted is the inverse of isAllowedNow, and a null or empty set allows any time.
 */
package app.compare;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * 时间窗口规则
 */
public final class TimeWindowRule implements Rule {

    public final int mode;
    public final Set blockedSlots;

    public TimeWindowRule(HashSet blockedSlots, int mode) {
        this.mode = mode;
        this.blockedSlots = blockedSlots;
    }

    @Override
    public boolean isRestricted() {
        switch (mode) {
            case 0:
                return !isAllowedNow();
            default:
                return !isAllowedNow();
        }
    }

    public boolean isAllowedNow() {
        Set set = this.blockedSlots;
        switch (mode) {
            case 0:
                // Field 11 is Calendar.HOUR_OF_DAY (0 to 23), so at 14:30 the rule checks for 14.
                return set == null || set.isEmpty() || !set.contains(Integer.valueOf(Calendar.getInstance().get(11)));
            default:
                try {
                    if (set == null || set.isEmpty()) {
                        return true;
                    } else {
                        // 周一为1，周日为7
                        int weekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                        // Calendar numbers Sunday 1 to Saturday 7. Sunday becomes 7 and the other
                        // days shift down, e.g. Wednesday 4 becomes 3.
                        if (weekDay == 1) {
                            weekDay = 7;
                        } else {
                            weekDay--;
                        }
                        // The int is autoboxed to Integer, so the set must hold Integer values to
                        // match.
                        return !set.contains(weekDay);
                    }
                } catch (Throwable e) {
                    // An exception in weekday mode reports not allowed, which makes the rule
                    // restrict.
                    return false;
                }
        }
    }
}

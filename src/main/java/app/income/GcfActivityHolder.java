/*
 * Holds one GcfActivity reference in a final field and does nothing else with it.
 */
package app.income;

import com.cylatia.gongduhaoshu.activity.income.GcfActivity;

public final class GcfActivityHolder {
    public final GcfActivity activity;

    public GcfActivityHolder(GcfActivity activity) {
        this.activity = activity;
    }
}

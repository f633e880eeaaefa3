/*
 * Reads three integer theme attributes and one boolean theme attribute from the given Context,
 * plus the display density, once at construction. The boolean defaults to false when it cannot be
 * resolved.
 */
package ui.attrs;

import android.content.Context;

import cc.youshu.gongdu.R;

import support.AdLog;
import com.google.android.material.resources.MaterialAttributes;

public final class ViewAttrs {
    /**
     * Math.round of 5.1000000000000005 gives 5.
     */
    public static final int BASE_OFFSET = (int) Math.round(5.1000000000000005);
    public final int endValue;
    public final int startValue;
    public final float density;
    public final boolean enabled;
    public final int innerValue;

    public ViewAttrs(Context context) {
        this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.l_, false);
        this.startValue = AdLog.getInt(context, R.attr.l9, 0);
        this.endValue = AdLog.getInt(context, R.attr.l8, 0);
        this.innerValue = AdLog.getInt(context, R.attr.ht, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }
}

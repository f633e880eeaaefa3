// Stand-in for the OPPO (HeyTap) push SDK's event statistics reporter. Nothing is sent: it
// answers whether there was any event to report.
package com.heytap.msp.push.statis;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class StatisticUtils {
    public static boolean statisticEvent(Context context, Map<String, List> events) {
        return context != null && events != null && !events.isEmpty();
    }
}

/*
 * Reports "appPageView" events, skipping a page seen less than 1000 ms before. Each report names
 * the previously reported page as its referrer. lock guards both the per-page times and
 * lastPageName, so the window check, the time update and the referrer swap happen together.
 */
package app.analytics;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.checks.AppUtils;
import app.text.StringUtils;

/**
 * 追踪页面浏览事件，同一页面 1 秒内不重复上报；参数从 extraParams 直接读取。
 */
public final class PageViewTracker {

    public static final Object lock = new Object();
    public static final HashMap<String, Long> lastViewTimes = new HashMap<>();
    /**
     * Last page that passed the window; "" until the first report.
     */
    public static volatile String lastPageName = "";

    public static void reportPageView(@NonNull String pageName,
                                      @NonNull Map<String, String> extraParams,
                                      long currentTime) {
        if (StringUtils.isBlank(pageName)) return;
        String refPageName;
        synchronized (lock) {
            Long existingTime = lastViewTimes.get(pageName);
            long last = existingTime != null ? existingTime : 0L;
            // Example: after a report at 10,000, a call at 10,999 is dropped and one at 11,000 is
            // sent. A page never seen counts as time 0, and dropped calls leave lastPageName
            // unchanged.
            if (currentTime - last < 1000L) return;
            lastViewTimes.put(pageName, currentTime);
            refPageName = lastPageName;
            lastPageName = pageName;
        }

        Map<String, Object> params = new LinkedHashMap<>(4 + extraParams.size());
        params.put("page_name", pageName);
        params.put("refer_page_name", refPageName);

        // Extras cannot overwrite page_name or refer_page_name, and blank keys are skipped;
        // LinkedHashMap keeps those two first, then the extras in iteration order.
        for (Map.Entry<String, String> entry : extraParams.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue();
            if (StringUtils.isBlank(k) || AppUtils.objectsEqual(k, "page_name")
                    || AppUtils.objectsEqual(k, "refer_page_name")) {
                continue;
            }
            params.put(k, v);
        }

        AnalyticsTracker.track("appPageView", 2, params, currentTime, null, 16);
    }

    @NonNull
    public static String getLastPageName() {
        synchronized (lock) {
            return lastPageName;
        }
    }

    public static final PageViewTracker INSTANCE = new PageViewTracker();
}

/*
 * Immutable record of one queued analytics event, holding a key, a payload, an xlogReported flag
 * and a retry count. copyWithRetryCount derives a new item instead of changing one, and equals,
 * hashCode and toString all work from the same four fields.
 */
package app.analytics;

import app.checks.AppUtils;
import hashing.JsonBuilder;

/** 分析事件队列项（持久化用） */
public final class AnalyticsQueueItem {
    public final String key;
    public final String payload;
    public final boolean xlogReported;
    public final int retryCount;

    /**
     * Only key is null-checked here, so a payload may be null when an item is built directly,
     * although loading from storage skips items with a blank payload.
     */
    public AnalyticsQueueItem(int retryCount, String key, String payload, boolean xlogReported) {
        AppUtils.checkNotNullParameter(key, "key");
        this.key = key;
        this.payload = payload;
        this.xlogReported = xlogReported;
        this.retryCount = retryCount;
    }

    /** 复制为 xlogReported 为 true 的新项，并使用给定的重试次数 */
    public static AnalyticsQueueItem copyWithRetryCount(AnalyticsQueueItem item, int newRetryCount) {
        String key = item.key;
        AppUtils.checkNotNullParameter(key, "key");
        String payload = item.payload;
        AppUtils.checkNotNullParameter(payload, "payload");
        return new AnalyticsQueueItem(newRetryCount, key, payload, true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnalyticsQueueItem)) {
            return false;
        }
        AnalyticsQueueItem analyticsQueueItem = (AnalyticsQueueItem) obj;
        String otherKey = analyticsQueueItem.key;
        if (!AppUtils.objectsEqual(this.key, otherKey)) {
            return false;
        }
        if (!AppUtils.objectsEqual(this.payload, analyticsQueueItem.payload)) {
            return false;
        }
        return this.xlogReported == analyticsQueueItem.xlogReported && this.retryCount == analyticsQueueItem.retryCount;
    }

    @Override
    public final int hashCode() {
        // Combines retryCount, xlogReported, payload and key, the same fields that equals
        // compares.
        return Integer.hashCode(this.retryCount) + JsonBuilder.combineBoolean(
                this.xlogReported,
                androidx.core.app.StringHashSteps.hashStep(this.payload, this.key.hashCode() * 31, 31),
                31);
    }

    @Override
    public final String toString() {
        // Appends key, payload and xlogReported here, then passes retryCount and the closing ')'
        // to StringHashSteps.appendNumberAndClose.
        return androidx.core.app.StringHashSteps.appendNumberAndClose(
                new StringBuilder("AnalyticsQueueItem(key=").append(this.key)
                        .append(", payload=").append(this.payload)
                        .append(", xlogReported=").append(this.xlogReported)
                        .append(", retryCount="),
                this.retryCount,
                ')');
    }
}

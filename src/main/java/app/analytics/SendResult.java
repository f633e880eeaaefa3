/*
 * Immutable pair returned by AnalyticsTracker.sendItem: whether the send succeeded, and the item
 * to keep at the queue head, which after a failure is the copy with a higher retry count. Equality
 * compares both fields.
 */
package app.analytics;

import app.checks.AppUtils;

public final class SendResult {
    public final boolean success;
    public final AnalyticsQueueItem nextItem;

    public SendResult(boolean success, AnalyticsQueueItem nextItem) {
        this.success = success;
        this.nextItem = nextItem;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SendResult)) {
            return false;
        }
        SendResult sendResult = (SendResult) object;
        boolean success = sendResult.success;
        if (this.success != success) {
            return false;
        }
        if (!AppUtils.objectsEqual(this.nextItem, sendResult.nextItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // nextItem must be non-null here, because its hashCode is called directly; both fields
        // feed the value, so equal results hash equally.
        int hash = Boolean.hashCode(this.success) * 31;
        return this.nextItem.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "SendResult(success=" + this.success + ", nextItem=" + this.nextItem + ")";
    }
}

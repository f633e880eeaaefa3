/*
 * Pairs a click-target URL with its notify ID, as built by PushUtils.parseClickInfo.
 */
package app.push2;

import app.checks.AppUtils;
import logging.LogBuilder;

public final class PushInfo {
    public final String url;
    public final String notifyId;

    /**
     * Both values must be non-null, and parseClickInfo only builds one when both are also
     * non-blank.
     */
    public PushInfo(String url, String notifyId) {
        AppUtils.checkNotNullParameter(url, "url");
        AppUtils.checkNotNullParameter(notifyId, "notifyId");
        this.url = url;
        this.notifyId = notifyId;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PushInfo(url=");
        sb.append(this.url);
        sb.append(", notifyId=");
        return LogBuilder.appendAndClose(sb, this.notifyId, ')');
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times the url hash plus the notifyId hash, which matches equals comparing
        // both fields; swapping the two values usually gives a different hash.
        return this.notifyId.hashCode() + (this.url.hashCode() * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushInfo)) {
            return false;
        }
        PushInfo pushInfo = (PushInfo) obj;
        return AppUtils.objectsEqual(this.url, pushInfo.url) && AppUtils.objectsEqual(this.notifyId, pushInfo.notifyId);
    }
}

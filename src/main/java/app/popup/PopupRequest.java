/*
 * Immutable queue entry for PopupDispatcher. requestKey identifies the request within its page and
 * keys PageState.pending, while priority drives the lock threshold and the ordering. start
 * receives the page token and a completion callback when the request is chosen.
 */
package app.popup;

import com.kwad.components.ad.feed.widget.s_2;

import app.checks.AppUtils;

import kotlin.jvm.functions.Function2;

public final class PopupRequest {
    public final String requestKey;
    public final int priority;
    public final Function2 start;

    public PopupRequest(String requestKey, int priority, Function2 start) {
        // Only the key is null-checked; hashCode also reads start, so a null start makes hashCode
        // throw.
        AppUtils.checkNotNullParameter(requestKey, "requestKey");
        this.requestKey = requestKey;
        this.priority = priority;
        this.start = start;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PopupRequest)) {
            return false;
        }
        PopupRequest popupRequest = (PopupRequest) obj;
        // Two requests are equal only if the key, the priority and the start function are all
        // equal, so identical keys with different start functions differ.
        return AppUtils.objectsEqual(this.requestKey, popupRequest.requestKey) && this.priority == popupRequest.priority && AppUtils.objectsEqual(this.start, popupRequest.start);
    }

    @Override
    public int hashCode() {
        return this.start.hashCode() + s_2.c(this.priority, this.requestKey.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Request(requestKey=");
        sb.append(this.requestKey);
        sb.append(", priority=");
        sb.append(this.priority);
        sb.append(", start=");
        sb.append(this.start);
        sb.append(")");
        return sb.toString();
    }
}

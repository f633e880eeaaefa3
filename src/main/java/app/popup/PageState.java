/*
 * Mutable per-page record kept in PopupDispatcher.pages and changed in place by the dispatcher and
 * by PageDispatchTask. Equality, hash and string form cover every field. The hash therefore
 * changes whenever the state changes.
 */
package app.popup;

import app.checks.AppUtils;
import hashing.JsonBuilder;

import java.util.LinkedHashMap;

public final class PageState {
    /**
     * Generation id drawn from PopupDispatcher.tokenSequence and replaced on every reset, so
     * outcomes carrying an older token are discarded.
     */
    public long token;
    public boolean shown;
    /**
     * True from the moment a request is started until its outcome is applied; dispatchNext does
     * nothing while it is set.
     */
    public boolean running;
    public boolean processScheduled;
    /**
     * While true, dispatch proceeds only when some pending request has priority 80 or more.
     */
    public boolean otherLocked;
    /**
     * Requests keyed by requestKey; enqueuing the same key again replaces the entry and keeps its
     * original insertion position.
     */
    public final LinkedHashMap pending;

    public PageState(long j, LinkedHashMap linkedHashMap) {
        this.token = j;
        this.shown = false;
        this.running = false;
        this.processScheduled = false;
        this.otherLocked = true;
        this.pending = linkedHashMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageState)) {
            return false;
        }
        PageState pageState = (PageState) obj;
        if (this.token != pageState.token || this.shown != pageState.shown || this.running != pageState.running || this.processScheduled != pageState.processScheduled || this.otherLocked != pageState.otherLocked || !AppUtils.objectsEqual(this.pending, pageState.pending)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.pending.hashCode() + JsonBuilder.hashBoolean(this.otherLocked, JsonBuilder.hashBoolean(this.processScheduled, JsonBuilder.hashBoolean(this.running, JsonBuilder.hashBoolean(this.shown, Long.hashCode(this.token) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "PageState(token=" + this.token + ", shown=" + this.shown + ", running=" + this.running + ", processScheduled=" + this.processScheduled + ", otherLocked=" + this.otherLocked + ", pending=" + this.pending + ")";
    }
}

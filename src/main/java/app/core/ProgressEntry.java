/*
 * Immutable record of one cached playback position: the position, the duration and the
 * elapsedRealtime when it was written. Equality compares all three fields, and hashCode and
 * toString hand part of their work to s_2.
 */
package app.core;

import com.kwad.components.ad.feed.widget.s_2;

public final class ProgressEntry {

    public final long positionMs;
    public final long durationMs;
    public final long lastWriteAtMs;

    public ProgressEntry(long positionMs, long durationMs, long lastWriteAtMs) {
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.lastWriteAtMs = lastWriteAtMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgressEntry)) {
            return false;
        }
        ProgressEntry entry = (ProgressEntry) obj;
        if (this.positionMs != entry.positionMs) {
            return false;
        }
        if (this.durationMs != entry.durationMs) {
            return false;
        }
        // All three fields count, so two entries with the same position and duration but written
        // at different times are unequal.
        return this.lastWriteAtMs == entry.lastWriteAtMs;
    }

    @Override
    public final int hashCode() {
        // The hash of lastWriteAtMs is added last. The other two fields go through s_2.d, with 31
        // as the multiplier.
        return Long.hashCode(this.lastWriteAtMs) + s_2.d(this.durationMs, Long.hashCode(this.positionMs) * 31, 31);
    }

    @Override
    public final String toString() {
        return s_2.h(new StringBuilder("Entry(positionMs=").append(this.positionMs)
                .append(", durationMs=").append(this.durationMs).append(", lastWriteAtMs="), this.lastWriteAtMs, ')');
    }
}

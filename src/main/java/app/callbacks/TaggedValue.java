/*
 * Immutable pair of an arbitrary value and an integer tag, usable wherever a Marker is expected.
 */
package app.callbacks;

import app.dialog.Marker;

public final class TaggedValue implements Marker {
    public final int tag;
    public final Object value;

    public TaggedValue(Object value, int tag) {
        this.tag = tag;
        this.value = value;
    }
}

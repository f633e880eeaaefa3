package app.collections;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * A collection read as a lazy sequence: each iteration walks the collection again. kind names the
 * source's shape; 1 is an Iterable, the only shape built so far.
 */
public final class EntrySequence implements Sequence {
    public final Iterable source;
    public final int kind;

    public EntrySequence(Iterable source, int kind) {
        if (kind != 1) {
            throw new IllegalArgumentException("unsupported sequence source kind " + kind);
        }
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        return source.iterator();
    }
}

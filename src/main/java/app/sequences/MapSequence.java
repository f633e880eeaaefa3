package app.sequences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * The upstream sequence in the comparator's order; each iteration reads the upstream once and
 * sorts what it gave.
 */
public final class MapSequence implements Sequence {
    public final Sequence upstream;
    public final Comparator comparator;

    public MapSequence(Sequence upstream, Comparator comparator) {
        this.upstream = upstream;
        this.comparator = comparator;
    }

    @Override
    public Iterator iterator() {
        ArrayList list = new ArrayList();
        Iterator it = upstream.iterator();
        while (it.hasNext()) {
            list.add(it.next());
        }
        Collections.sort(list, comparator);
        return list.iterator();
    }
}

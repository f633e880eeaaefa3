package app.tuple;

/**
 * Two values kept together: a map entry for the request and log parameter maps, or any pair a
 * caller hands around (a url and a flag, a host and a path).
 */
public final class KeyValuePair<K, V> {
    public final K first;
    public final V second;

    public KeyValuePair(K first, V second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ')';
    }
}

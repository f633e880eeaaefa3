package app.collections;

/**
 * Array element at an index, or null when the index is outside the array (call arguments handed
 * to a proxy, tab titles).
 */
public final class ArgsAccess {

    private ArgsAccess() {
    }

    public static <T> T getOrNull(int index, T[] array) {
        return index >= 0 && index < array.length ? array[index] : null;
    }

    public static <T> T getArg(int index, T[] array) {
        return getOrNull(index, array);
    }

    public static <T> T elementAt(int index, T[] array) {
        return getOrNull(index, array);
    }
}

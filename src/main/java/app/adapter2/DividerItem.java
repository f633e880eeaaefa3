/*
 * Stateless divider entry for BookListAdapter. A shared INSTANCE is provided, and equals treats
 * every DividerItem as equal, which matches the constant hashCode.
 */
package app.adapter2;

public final class DividerItem implements DatabaseHelper {
    public static final DividerItem INSTANCE = new DividerItem();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DividerItem)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1800760745;
    }

    public final String toString() {
        return "Divider";
    }
}

/*
 * Section-title entry for BookListAdapter. Equality and hashing use only the title, and toString
 * gives Section(title=...).
 */
package app.adapter2;

public final class SectionItem implements DatabaseHelper {
    public final String title;

    public SectionItem(String str) {
        this.title = str;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SectionItem)) {
                return false;
            }
            return app.checks.AppUtils.areEqual(this.title, ((SectionItem) obj).title);
        }
        return true;
    }

    public final int hashCode() {
        // Requires a non-null title.
        return this.title.hashCode();
    }

    public final String toString() {
        return a3.ToStringHelper.appendAndClose(new StringBuilder("Section(title="), this.title, ')');
    }
}

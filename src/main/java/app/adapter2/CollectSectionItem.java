/*
 * Section-title entry for the collection list. Its required non-null title drives equality,
 * hashing and the Section(title=...) text.
 */
package app.adapter2;

public final class CollectSectionItem implements CollectListItem {
    public final String title;

    public CollectSectionItem(String str) {
        app.checks.AppUtils.checkNotNullParameter(str, "title");
        this.title = str;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CollectSectionItem)) {
                return false;
            }
            return app.checks.AppUtils.areEqual(this.title, ((CollectSectionItem) obj).title);
        }
        return true;
    }

    public final int hashCode() {
        return this.title.hashCode();
    }

    public final String toString() {
        // Appends the title and a closing parenthesis, giving Section(title=<title>).
        return a3.ToStringHelper.appendAndClose(new StringBuilder("Section(title="), this.title, ')');
    }
}

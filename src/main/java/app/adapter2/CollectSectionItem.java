package app.adapter2;

public final class CollectSectionItem implements CollectListItem {
    public final String title;

    public CollectSectionItem(String str) {
        e1.e_2.x(str, "title");
        this.title = str;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CollectSectionItem)) {
                return false;
            }
            return e1.e_2.m(this.title, ((CollectSectionItem) obj).title);
        }
        return true;
    }

    public final int hashCode() {
        return this.title.hashCode();
    }

    public final String toString() {
        return a3.a_2.n(new StringBuilder("Section(title="), this.title, ')');
    }
}

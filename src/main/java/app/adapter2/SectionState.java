/*
 * Pairs a section title with its list of books. Two states are equal only when both the title and
 * the list match. The hash is the title's hash times 31 plus the list's hash; for example, title
 * hash 2 and books hash 5 give 67.
 */
package app.adapter2;

import java.util.ArrayList;
import java.util.List;

public final class SectionState {
    public final List books;
    public final String title;

    public SectionState(String str, ArrayList arrayList) {
        this.title = str;
        // The list is stored as passed, so later changes to it also change this state's equality
        // and hash.
        this.books = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SectionState)) {
                return false;
            }
            SectionState sectionState = (SectionState) obj;
            if (!app.checks.AppUtils.areEqual(this.title, sectionState.title) || !app.checks.AppUtils.areEqual(this.books, sectionState.books)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public final int hashCode() {
        return this.books.hashCode() + (this.title.hashCode() * 31);
    }

    public final String toString() {
        return "SectionState(title=" + this.title + ", books=" + ((Object) this.books) + ")";
    }
}

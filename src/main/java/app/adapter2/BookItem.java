/*
 * Wraps one BookListInfoBookBean as the book entry in BookListAdapter's list. Equality and hashing
 * come from the bean, so two items holding equal beans compare equal and hash alike.
 */
package app.adapter2;

import com.cylatia.gongduhaoshu.bean.BookListInfoBookBean;

public final class BookItem implements DatabaseHelper {
    public final BookListInfoBookBean bean;

    public BookItem(BookListInfoBookBean bookListInfoBookBean) {
        this.bean = bookListInfoBookBean;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookItem)) {
            return false;
        }
        if (!app.checks.AppUtils.areEqual(this.bean, ((BookItem) obj).bean)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // hashCode requires a non-null bean.
        return this.bean.hashCode();
    }

    public final String toString() {
        return "Book(bean=" + this.bean + ")";
    }
}

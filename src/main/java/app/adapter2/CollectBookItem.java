/*
 * Wraps one CollectItemBean as a collection-list entry. Equality and hashing come from the bean,
 * and toString prints the entry as Book(bean=...).
 */
package app.adapter2;

import com.cylatia.gongduhaoshu.bean.CollectItemBean;

public final class CollectBookItem implements CollectListItem {
    public final CollectItemBean bean;

    public CollectBookItem(CollectItemBean collectItemBean) {
        // Rejects a null bean at construction, so hashCode can always dereference it.
        app.checks.AppUtils.checkNotNullParameter(collectItemBean, "bean");
        this.bean = collectItemBean;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CollectBookItem)) {
                return false;
            }
            return app.checks.AppUtils.areEqual(this.bean, ((CollectBookItem) obj).bean);
        }
        return true;
    }

    public final int hashCode() {
        return this.bean.hashCode();
    }

    public final String toString() {
        return "Book(bean=" + this.bean + ")";
    }
}

/*
 * Feed item holding a system message text, with value equality. Two items are equal exactly when
 * their texts are equal. The hash is the text's hash, consistent with that.
 */
package app.feed;

import app.checks.AppUtils;
import logging.LogBuilder;

public final class SystemItem extends FeedItem {
    public final String text;

    public SystemItem(String str) {
        // Null text is rejected here, so hashCode can call text.hashCode() without a check.
        AppUtils.checkNotNullParameter(str, "text");
        this.text = str;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SystemItem)) {
            return false;
        }
        if (!AppUtils.objectsEqual(this.text, ((SystemItem) other).text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return LogBuilder.build(new StringBuilder("System(text="), this.text, ')');
    }
}

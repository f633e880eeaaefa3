package books;

import callbacks.ActionListener;

/**
 * A book row whose action (the row's button) is reported to actionListener, when one is set.
 */
public final class BookViewHolder {
    public ActionListener actionListener;
}

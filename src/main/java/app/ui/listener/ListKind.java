/*
 * Two list kinds: a book list and a recommendation list.
 */
package app.ui.listener;

public enum ListKind {
    BOOK_LIST,
    RECOMMEND;

    ListKind() {
    }
}

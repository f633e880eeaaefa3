package app.adapter2;

/** One row of the book list screen: a section title, a book, or a divider. */
public interface DatabaseHelper {
}

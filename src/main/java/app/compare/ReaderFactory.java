package app.compare;

/**
 * Supplies the readers a buffer reader is made for.
 */
public interface ReaderFactory {
}

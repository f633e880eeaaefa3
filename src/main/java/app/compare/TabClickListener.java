package app.compare;

/**
 * Reads one record from the holder that DataManager has pointed at the bytes to read.
 */
public interface TabClickListener {
    void read(ReaderHolder holder);
}

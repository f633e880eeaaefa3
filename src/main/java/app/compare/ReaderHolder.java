package app.compare;

/**
 * What a record reader reads from; reset drops the state of the last read.
 */
public interface ReaderHolder {
    void reset();
}

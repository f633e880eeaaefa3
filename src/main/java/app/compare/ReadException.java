package app.compare;

/**
 * A record could not be read from the bytes given.
 */
public class ReadException extends Exception {
    public ReadException(String message) {
        super(message);
    }
}

package performance;

/**
 * Receives one value read as text (a sampled reading, or a label's new text).
 */
public interface ValueReceiver {
    void setValue(String value);
}

package paybridge;

/**
 * Receives the device id once the pay activity's absence has been reported.
 */
public interface TokenReceiver {
    void receive(String deviceId);
}

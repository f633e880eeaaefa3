package payconfig;

/**
 * Process-wide switches of the pay SDK bridge. enabled gates the device-id hand-over.
 */
public final class SdkSettings {
    private static final SdkSettings instance = new SdkSettings();

    public volatile boolean enabled = true;

    public static SdkSettings getInstance() {
        return instance;
    }
}

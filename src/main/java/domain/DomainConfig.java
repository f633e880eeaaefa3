package domain;

public final class DomainConfig {
    public static volatile String host = "";

    private static final DomainConfig INSTANCE = new DomainConfig();

    public static DomainConfig instance() {
        return INSTANCE;
    }

    /** Takes the host the domain resolve answered; blank answers leave the host as it was. */
    public void update(String hostConfig) {
        if (hostConfig != null && !hostConfig.trim().isEmpty()) {
            host = hostConfig.trim();
        }
    }
}

package domain;

public final class DomainConfig {
    public static volatile String host = "";

    private static final DomainConfig INSTANCE = new DomainConfig();

    public static DomainConfig instance() {
        return INSTANCE;
    }
}

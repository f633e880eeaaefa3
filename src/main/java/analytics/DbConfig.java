package analytics;

/**
 * Naming of the per-process analytics databases: prefix + process name + ".db".
 */
public final class DbConfig {
    public static final String prefix = "ua_";

    private DbConfig() {
    }
}

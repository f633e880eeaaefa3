/*
 * Pairs a ConfigHolder with an int kind, both fixed once built.
 */
package g2;

public final class ConfigItem {
    public final ConfigHolder config;
    public final int kind;

    public ConfigItem(ConfigHolder config, int kind) {
        this.config = config;
        this.kind = kind;
    }
}

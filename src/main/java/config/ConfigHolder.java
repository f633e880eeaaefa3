package config;

/**
 * Holds one configuration value.
 */
public final class ConfigHolder {
    public Object value;
}

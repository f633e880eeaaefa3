package app.config;

/** Where config values are read from. */
public interface ConfigSource {
}

package app.config;

/** Reads one config value by key; the default comes back when the key has no value. */
public interface Callback2 {
    String getString(String key, String defaultValue);
}

package task;

/**
 * Reads a configuration value by its slash-separated path, e.g. "/client/app_id".
 */
public interface Base64Utils {
    String getString(String key, String defaultValue);
}

package config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Config values kept by key for the process.
 */
public final class ConfigStore {
    public static final Map values = new ConcurrentHashMap();
}

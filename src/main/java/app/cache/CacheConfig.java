package app.cache;

/** The settings a cache owner hands to its cache (see CacheSource). */
public class CacheConfig {
}

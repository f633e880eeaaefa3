/*
 * File extensions for cached network content; toString returns the extension itself, so a format
 * concatenates as, e.g., .json.
 */
package app.network;

public enum CacheFormat {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    CacheFormat(String extension) {
        this.extension = extension;
    }

    @Override
    public final String toString() {
        return this.extension;
    }
}

/*
 * Declares what a cache client supplies: config, context, tag and key mapping.
 */
package app.cache;

import android.content.Context;

public interface CacheSource {
    CacheConfig getConfig();

    Context getContext();

    String getTag();

    String resolveKey(String str);
}

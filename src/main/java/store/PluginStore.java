package store;

import android.content.Context;
import android.content.res.Resources;

/**
 * Reads a plugin setting shipped as a string resource named prefix + key (for example
 * "agc_plugin_crypto") of the given package; null when there is none.
 */
public final class PluginStore {

    public static String read(Context context, String packageName, String prefix, String key) {
        if (context == null) {
            return null;
        }
        try {
            Resources resources = context.getResources();
            int id = resources.getIdentifier(prefix + key, "string", packageName);
            return id == 0 ? null : resources.getString(id);
        } catch (Exception e) {
            return null;
        }
    }
}

package app.binding;

import android.content.Context;

import app.config.ConfigSource;

/**
 * Config values kept in the app's string resources under a built key. kind 0 reads the plain
 * ("agc_") entries, any other kind the plugin ("agc_plugin_") ones; the decryptor is made on first use.
 */
public final class ConfigStore implements ConfigSource {
    public final Context context;
    public final String path;
    public final int kind;
    public Decryptor decryptor;

    public ConfigStore(Context context, String path, int kind) {
        this.context = context;
        this.path = path;
        this.kind = kind;
    }

    /** Looks the built key up as a string resource of the package; null when there is none. */
    public Decryptor createDecryptor() {
        if (context == null) return null;
        return new Decryptor(context);
    }

    public static final class Decryptor {
        public final Context context;

        public Decryptor(Context context) {
            this.context = context;
        }

        public String decrypt(String key, String defaultValue) {
            int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
            if (id == 0) return null;
            return context.getString(id);
        }
    }
}

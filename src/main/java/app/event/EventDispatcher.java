package app.event;

import android.content.Context;

import app.binding.ConfigStore;

/** Holds the config source of one path: the plugin entries (kind 1) of the app's config. */
public final class EventDispatcher {
    public final Object source;

    public EventDispatcher(Context context, String path) {
        this.source = new ConfigStore(context, path, 1);
    }
}

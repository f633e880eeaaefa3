package event;

import ui.ConfigHolder;

/**
 * A tracked component and the holder it releases with it.
 */
public final class EventTracker {
    public ConfigHolder configHolder;
}

package app.compare;

import java.util.ArrayList;

/**
 * The app's foreground state for the analytics code: how many activities are started, whether the
 * app counts as in the foreground, and the listeners told when that changes.
 */
public final class SuperShortVideoHolder {
    public int foregroundCount;
    public boolean inForeground;
    public final ArrayList listeners = new ArrayList();
}

package popup;

import java.util.HashMap;

/**
 * The keyboard observers in place, by the window root view they watch.
 */
public final class LayoutObservers {
    public static final HashMap registry = new HashMap();

    private LayoutObservers() {
    }
}

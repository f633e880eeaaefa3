package app.widget;

/** What a view's window-insets listener was set up with. */
public interface InsetsState {
}

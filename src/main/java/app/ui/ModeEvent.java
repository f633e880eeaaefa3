package app.ui;

/** Asks the bookshelf to switch to a collection tab: mode 1 or 2 (other modes switch nothing). */
public final class ModeEvent {
    public int mode;
}

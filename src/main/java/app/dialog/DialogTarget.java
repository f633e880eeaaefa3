package app.dialog;

/**
 * Marks what a PopupDialog's confirm buttons act on; PopupDialog keeps it in its binding field.
 */
public interface DialogTarget {
}

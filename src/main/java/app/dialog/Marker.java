package app.dialog;

/**
 * Marks values a dialog may keep in its body slot in place of a view.
 */
public interface Marker {
}

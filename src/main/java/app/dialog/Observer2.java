package app.dialog;

/**
 * What the player settings dialog reports its choices to (a PayloadCallback holding the player).
 * The dialog's option listeners read the holder directly, so the type declares no methods.
 */
public interface Observer2 {
}

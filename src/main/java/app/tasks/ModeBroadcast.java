package app.tasks;

/**
 * Base of the picker's mode notices; a notice carries its own target and mode.
 */
public class ModeBroadcast {
}

package app.tasks;

/**
 * Base of the picker's deferred tasks; a task carries its own target and mode.
 */
public class BaseTask {
}

package app.picker;

/**
 * A picker screen that waits on a permission request: start() runs once the permissions are
 * granted, submit() gets the permissions that were denied.
 */
public abstract class TaskRunner {
    public abstract void start();

    public abstract void submit(String[] deniedPermissions);
}

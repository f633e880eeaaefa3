package app.picker;

import java.util.ArrayList;

/**
 * A picker screen that waits on a permission request (start() once granted, submit() with the
 * denied permissions) and shows the media lists handed to dispatch().
 */
public abstract class TaskRunnerImpl {
    public static final Object defaultLock = new Object();

    public abstract void start();

    public abstract void submit(String[] deniedPermissions);

    public abstract void dispatch(ArrayList items);
}

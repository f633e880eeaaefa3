package app.picker;

import java.util.ArrayList;
import java.util.List;

import media.PermissionResult;

/**
 * A picker page that takes the system picker's result: each picked address becomes a result
 * added to host's selection, then refresh hands the selection on; an empty pick is a cancel.
 */
public abstract class TaskRunner {

    /** The picker's current selection. */
    public static final class Selection {
        public final List<PermissionResult> selectedResults = new ArrayList<>();
    }

    public final Selection host = new Selection();

    public abstract void onCancelled();

    public abstract PermissionResult createResult(String url);

    public abstract void refresh();

    /** Runs once the permissions the page asked for are granted. */
    public abstract void start();

    /** Gets the permissions that were denied. */
    public abstract void submit(String[] deniedPermissions);
}

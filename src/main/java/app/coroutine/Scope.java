package app.coroutine;

import request.Node;

/**
 * The permission request step that a reason dialog belongs to; once the dialog is answered the
 * request goes on through this step.
 */
public final class Scope {
    public final Node task;

    public Scope(Node task) {
        this.task = task;
    }
}

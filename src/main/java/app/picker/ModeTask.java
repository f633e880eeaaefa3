/*
 * Pairs a permission fragment with an integer mode for a BaseTask; it adds only these two final
 * fields.
 */
package app.picker;

import app.base.PermissionBaseFragment;
import app.tasks.BaseTask;

public final class ModeTask extends BaseTask {
    public final int mode;
    public final PermissionBaseFragment fragment;

    public ModeTask(PermissionBaseFragment permissionBaseFragment, int i) {
        this.mode = i;
        this.fragment = permissionBaseFragment;
    }

}

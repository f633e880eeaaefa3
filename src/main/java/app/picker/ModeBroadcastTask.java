/*
 * Pairs a permission fragment with an integer mode for a ModeBroadcast; it adds only these two
 * final fields.
 */
package app.picker;

import app.base.PermissionBaseFragment;
import app.tasks.ModeBroadcast;

public final class ModeBroadcastTask extends ModeBroadcast {
    public final int mode;
    public final PermissionBaseFragment fragment;

    public ModeBroadcastTask(PermissionBaseFragment permissionBaseFragment, int i) {
        this.mode = i;
        this.fragment = permissionBaseFragment;
    }

}

/*
 * Keeps a reference to the area editing screen, set once at construction.
 */
package app.ui.setting;

import com.cylatia.gongduhaoshu.activity.setting.profile.EditAreaActivity;

public final class EditAreaTarget {
    public final EditAreaActivity activity;

    public EditAreaTarget(EditAreaActivity activity) {
        this.activity = activity;
    }
}

package app.ui.setting;

import com.cylatia.gongduhaoshu.activity.setting.profile.EditAreaActivity;

/**
 * The area screen that the province list opens a province's cities on.
 */
public final class Base64Utils {
    public final EditAreaActivity activity;

    public Base64Utils(EditAreaActivity activity) {
        this.activity = activity;
    }
}

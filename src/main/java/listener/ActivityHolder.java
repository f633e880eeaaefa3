package listener;

import com.cylatia.gongduhaoshu.activity.setting.UnRegisterActivity;

/** The account-cancellation page behind its exit dialog, which finishes it or goes on cancelling. */
public class ActivityHolder {
    public final UnRegisterActivity activity;

    public ActivityHolder(UnRegisterActivity activity) {
        this.activity = activity;
    }

    /** True while the page's animation runs. */
    public boolean animating;
}

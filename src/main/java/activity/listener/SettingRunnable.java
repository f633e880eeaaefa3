/*
 * Runs one of two notification-switch sync passes on SettingActivity, chosen by `action`. This
 * lets the same Runnable class be posted for either pass.
 */
package activity.listener;

import com.cylatia.gongduhaoshu.activity.setting.SettingActivity;

public final class SettingRunnable implements Runnable {
    public final int action;
    public final SettingActivity activity;

    public SettingRunnable(SettingActivity settingActivity, int i) {
        this.action = i;
        this.activity = settingActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        SettingActivity settingActivity = this.activity;
        // 0 runs the first pass, and any other value runs the second.
        switch (i) {
            case 0:
                SettingActivity.syncGetuiNotificationSwitchFirstPass(settingActivity);
                return;
            default:
                SettingActivity.syncGetuiNotificationSwitchSecondPass(settingActivity);
                return;
        }
    }
}

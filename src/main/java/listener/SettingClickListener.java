package listener;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.setting.SettingActivity;

/**
 * Click on one of the setting page's switches: kind 0 the picture-in-picture switch, any other
 * kind the notification switch.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final int kind;

    public SettingClickListener(SettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            SettingActivity.onPipSwitchClick(activity, view);
        } else {
            SettingActivity.onGetuiNotificationSwitchClick(activity, view);
        }
    }
}

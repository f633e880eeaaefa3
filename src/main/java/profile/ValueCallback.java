package profile;

import app.binding.ProfilePageBinding;
import app.ui.setting.SettingsCallback;

import com.cylatia.gongduhaoshu.activity.setting.profile.ProfileActivity;

/**
 * What the birthday picker reports to: the profile page whose birthday text takes the picked date,
 * and the screen that then saves the profile.
 */
public final class ValueCallback implements SettingsCallback {
    public final ProfilePageBinding binding;
    public final ProfileActivity presenter;

    public ValueCallback(ProfilePageBinding binding, ProfileActivity presenter) {
        this.binding = binding;
        this.presenter = presenter;
    }
}

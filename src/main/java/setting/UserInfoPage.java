package setting;

import com.cylatia.gongduhaoshu.activity.setting.profile.ProfileActivity;

import app.binding.ProfilePageBinding;
import app.ui.setting.SettingsListener;

/** The profile page behind the nickname dialog: its views and the page that saves the profile. */
public final class UserInfoPage implements SettingsListener {
    public final ProfilePageBinding binding;
    public final ProfileActivity presenter;

    public UserInfoPage(ProfilePageBinding binding, ProfileActivity presenter) {
        this.binding = binding;
        this.presenter = presenter;
    }
}

package profile;

import com.cylatia.gongduhaoshu.activity.setting.profile.ProfileActivity;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * Picked avatar for the profile page (type 0 from the album, 1 from the camera): a non-empty pick
 * is uploaded, a cancelled one does nothing.
 */
public final class ProfileUploadCallback implements OnResultCallbackListener {
    public final ProfileActivity activity;
    public final int type;

    public ProfileUploadCallback(ProfileActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResult(ArrayList result) {
        if (result != null && !result.isEmpty()) {
            activity.uploadPic(result);
        }
    }

    @Override
    public void onCancel() {
    }
}

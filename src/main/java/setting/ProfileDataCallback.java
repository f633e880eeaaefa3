package setting;

import com.cylatia.gongduhaoshu.activity.setting.profile.ProfileActivity;
import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.UploadFileResultBean;
import com.cylatia.gongduhaoshu.bean.UserInfoBean;

import app.core.PreferenceStore;
import app.network2.ResultCallback;

/**
 * Answers for the profile page, by kind: 0 the fetched user info (stored, then shown), 1 the
 * saved profile (shown again), 2 an uploaded avatar (its address is saved as the avatar).
 */
public final class ProfileDataCallback implements ResultCallback {
    public final ProfileActivity activity;
    public final int kind;

    public ProfileDataCallback(ProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object data) {
        switch (kind) {
            case 0:
                if (data instanceof UserInfoBean) {
                    UserInfoBean info = (UserInfoBean) data;
                    PreferenceStore.saveUser(info.getUser_info(), info.getAndroid_youzan_key());
                }
                activity.initUserView();
                return;
            case 1:
                if (data instanceof ResultBean && !((ResultBean) data).getResult()) {
                    app.ui.AppUtils.showToastText(((ResultBean) data).getErrorMsg());
                    return;
                }
                app.ui.AppUtils.showToastText("保存成功");
                activity.initUserView();
                activity.checkChange();
                return;
            default:
                // Saved at once, as a new nickname, birthday or area is; the saved avatar then shows.
                if (data instanceof UploadFileResultBean && !((UploadFileResultBean) data).getList().isEmpty()) {
                    activity.avatarUrl = ((UploadFileResultBean) data).getList().get(0).getOss_url();
                    activity.saveUserInfo();
                }
        }
    }

    @Override
    public void fail(int code, String msg) {
        if (msg != null && !msg.isEmpty()) {
            app.ui.AppUtils.showToastText(msg);
        }
    }
}

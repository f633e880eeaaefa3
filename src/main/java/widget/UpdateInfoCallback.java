package widget;

import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.UserBean;

import app.core.PreferenceStore;
import app.network2.ResultCallback;

/**
 * Answer of the profile update request: when the server accepts it, the stored user takes the
 * nickname, birthday and avatar that were sent; the answer then goes on to the page's callback.
 */
public final class UpdateInfoCallback implements ResultCallback {
    public final String nickname;
    public final String birthday;
    public final String avatar;
    public final ResultCallback callback;
    public final int kind;

    public UpdateInfoCallback(String nickname, String birthday, String avatar, ResultCallback callback, int kind) {
        this.nickname = nickname;
        this.birthday = birthday;
        this.avatar = avatar;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object data) {
        UserBean user = PreferenceStore.getUser();
        if (user != null && data instanceof ResultBean && ((ResultBean) data).getResult()) {
            user.setNickname(nickname);
            user.setBirthday(birthday);
            user.setAvatar(avatar);
            PreferenceStore.saveUser(user, null);
        }
        callback.onSuccess(data);
    }

    @Override
    public void fail(int code, String msg) {
        callback.fail(code, msg);
    }
}

/*
 * Sends phone or WeChat login requests and persists the logged-in user. Each login method posts
 * its parameters to a login endpoint. The reply is parsed into UserInfoBean and handed to a
 * LoginCallback tagged 1 for phone or 2 for WeChat. saveLoginInfo writes a UserBean into the
 * in-memory UserInfo holder and into PreferenceStore. Four public LiveData fields are exposed for
 * observers.
 */
package app.ad2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import collections.MapUtils;
import app.core.PreferenceStore;
import app.core.UserKeyManager;
import app.network2.ApiClient;
import app.tuple.KeyValuePair;
import app.viewmodel.BaseComponent;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.bean.UserBean;
import com.cylatia.gongduhaoshu.bean.UserInfo;
import com.cylatia.gongduhaoshu.bean.UserInfoBean;

import java.util.LinkedHashMap;

public final class CollectFragment extends BaseComponent {

    public final MutableLiveData userLiveData = new MutableLiveData();
    public final MutableLiveData errorLiveData = new MutableLiveData();
    public final MutableLiveData wechatLiveData = new MutableLiveData();
    public final MutableLiveData phoneLiveData = new MutableLiveData();

    /**
     * Static, so a callback can pass in the component. The first argument only gets a getClass()
     * call, which fails on null. The id and remember_token are written before the logged-in check,
     * and login_agree is reset to false on every save.
     */
    public static final void saveLoginInfo(CollectFragment collectFragment, UserBean userBean, String rememberToken) {
        collectFragment.getClass();
        UserInfo.userInfo = userBean;
        SharedPreferences sharedPreferences = PreferenceStore.prefs;
        PreferenceStore.saveUser(userBean, null);
        PreferenceStore.putString("id", userBean.getUser_id());
        PreferenceStore.putString("remember_token", rememberToken);
        PreferenceStore.putBoolean("login_agree", false);
        Handler handler = UserKeyManager.mainHandler;
        Context context = App.appContext;
        if (UserKeyManager.isLoggedIn()) {
            UserKeyManager.fetchUserKey(null);
        }
        // The profile display fields are also stored under their own keys, in addition to the full
        // bean saved above.
        PreferenceStore.putString("nickname", userBean.getNickname());
        PreferenceStore.putString("avatar", userBean.getAvatar());
        PreferenceStore.putInt("role", userBean.getRole());
        PreferenceStore.putString("vip_bk_img", userBean.getVip_bk_img());
        PreferenceStore.putString("vip_bk_text", userBean.getVip_bk_text());
    }

    public final void loginByPhone(String verifyToken) {
        LinkedHashMap map = MapUtils.linkedMapOf(new KeyValuePair("verify_token", verifyToken));
        ApiClient.INSTANCE.post("/api/v1/Login/PhoneLogin", map, UserInfoBean.class, new LoginCallback(this, 1));
    }

    public final void loginByWechat(String accessToken, String openId) {
        // The code parameter is always sent as an empty string; only the access token and open id
        // carry data.
        LinkedHashMap map = MapUtils.linkedMapOf(new KeyValuePair("access_token", accessToken), new KeyValuePair("open_id", openId), new KeyValuePair("code", ""));
        ApiClient.INSTANCE.post("/api/v1/Login/Wechat", map, UserInfoBean.class, new LoginCallback(this, 2));
    }
}

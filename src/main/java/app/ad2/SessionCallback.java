/*
 * Handles the replies that set up a session: app config, user info, a text value and a
 * live-service login, chosen by kind. Each branch stores what the app needs, in statics or in
 * PreferenceStore, and then forwards the result to next. Kinds 1 and 4 and every unlisted kind go
 * through handleUserInfo, which switches on kind again. next may be null only for kinds 0 and 1;
 * the other branches call it without a check.
 */
package app.ad2;

import android.content.SharedPreferences;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.bean.AppConfigBean;
import com.cylatia.gongduhaoshu.bean.UserInfoBean;
import com.cylatia.gongduhaoshu.bean.YsLiveLoginInfoBean;

import app.core.AppLog;
import app.core.CommonUtils;
import app.core.PreferenceStore;
import app.live.LiveRepository;
import app.network2.ResultCallback;
import app.util.JsonBuilder;

public final class SessionCallback implements ResultCallback {

   public final int kind;
   /**
    * The caller's callback, told after storing. It may be null only for kinds 0 and 1.
    */
   public final ResultCallback next;

   public SessionCallback(int kind, ResultCallback next) {
      this.kind = kind;
      this.next = next;
   }

   @Override
   public void onSuccess(Object result) {
      StringBuilder message;
      String uid;
      switch (this.kind) {
         case 0:
            AppConfigBean config = (AppConfigBean)result;
            app.checks.AppUtils.checkNotNullParameter(config, "clazz");
            // The config is kept in a static on App and its two VIP background values in
            // preferences before the caller is notified.
            App.appConfig = config;
            SharedPreferences prefs = PreferenceStore.prefs;
            PreferenceStore.putString("vip_bk_img", config.getVip_bk_img());
            PreferenceStore.putString("vip_bk_text", config.getVip_bk_text());
            ResultCallback callback = this.next;
            if(callback != null) {
               callback.onSuccess(config);
               return;
            }
            break;
         case 1:
            this.handleUserInfo((UserInfoBean)result);
            break;
         case 2:
            // Kind 2 passes a String reply straight through without storing anything.
            String text = (String)result;
            app.checks.AppUtils.checkNotNullParameter(text, "clazz");
            this.next.onSuccess(text);
            break;
         case 3:
            YsLiveLoginInfoBean loginInfo = (YsLiveLoginInfoBean)result;
            app.checks.AppUtils.checkNotNullParameter(loginInfo, "clazz");
            String previousUid = LiveRepository.ysUid;
            uid = String.valueOf(loginInfo.getYs_user_id());
            String userToken = loginInfo.getUser_token();
            // The live user id and token are stored in LiveRepository, and trimmed copies go to
            // CommonUtils' cached fields.
            LiveRepository.ysUid = uid;
            LiveRepository.ysUserToken = userToken;
            app.checks.AppUtils.checkNotNullParameter(uid, "uid");
            app.checks.AppUtils.checkNotNullParameter(userToken, "userToken");
            CommonUtils.cachedDomain = app.text.StringUtils.trim(uid).toString();
            CommonUtils.cachedScheme = app.text.StringUtils.trim(userToken).toString();
            boolean logEnabled = AppLog.enabled;
            message = new StringBuilder("LiveRepository setYsLiveBizAuth uid=");
            message.append(LiveRepository.ysUid);
            message.append(" tokenLen=");
            // Both log lines record only the token's length, never the token itself.
            message.append(LiveRepository.ysUserToken.length());
            AppLog.logError(message.toString());
            message = new StringBuilder("LiveRepository loginByYsUserId OK ys_user_id=");
            message.append(loginInfo.getYs_user_id());
            message.append(" tokenLen=");
            message.append(loginInfo.getUser_token().length());
            AppLog.logError(message.toString());
            this.next.onSuccess(loginInfo);
            break;
         case 4:
            this.handleUserInfo((UserInfoBean)result);
            break;
         default:
            this.handleUserInfo((UserInfoBean)result);
      }

   }

   public final void handleUserInfo(UserInfoBean userInfo) {
      int kind = this.kind;
      String value = "";
      ResultCallback callback;
      String trimmed;
      switch (kind) {
         case 1:
            app.checks.AppUtils.checkNotNullParameter(userInfo, "clazz");
            SharedPreferences prefs = PreferenceStore.prefs;
            // Kind 1 saves the user and the VIP background values. It then keeps buy_vip_url only
            // when it is non-blank after trimming; a null or blank url removes the stored key so
            // an older value does not remain.
            PreferenceStore.saveUser(userInfo.getUser_info(), userInfo.getAndroid_youzan_key());
            PreferenceStore.putString("vip_bk_img", userInfo.getUser_info().getVip_bk_img());
            PreferenceStore.putString("vip_bk_text", userInfo.getUser_info().getVip_bk_text());
            trimmed = userInfo.getBuy_vip_url();
            if(trimmed != null) {
               trimmed = app.text.StringUtils.trim(trimmed).toString();
            } else {
               trimmed = null;
            }

            if(trimmed != null) {
               value = trimmed;
            }

            if(value.length() > 0) {
               PreferenceStore.putString("buy_vip_url", value);
            } else {
               PreferenceStore.prefs.edit().remove("buy_vip_url").apply();
            }

            callback = this.next;
            if(callback != null) {
               callback.onSuccess(userInfo);
               return;
            }
            break;
         case 4:
            app.checks.AppUtils.checkNotNullParameter(userInfo, "clazz");
            // Kind 4 forwards the user info without storing it.
            this.next.onSuccess(userInfo);
            break;
         default:
            app.checks.AppUtils.checkNotNullParameter(userInfo, "clazz");
            SharedPreferences userPrefs = PreferenceStore.prefs;
            PreferenceStore.saveUser(userInfo.getUser_info(), userInfo.getAndroid_youzan_key());
            PreferenceStore.putString("vip_bk_img", userInfo.getUser_info().getVip_bk_img());
            PreferenceStore.putString("vip_bk_text", userInfo.getUser_info().getVip_bk_text());
            // The default branch saves the same user data, then reports the trimmed youzan key to
            // next. A null or blank key becomes fail(-1, "") instead of a success.
            trimmed = userInfo.getAndroid_youzan_key();
            callback = this.next;
            if(trimmed != null) {
               trimmed = app.text.StringUtils.trim(trimmed).toString();
            } else {
               trimmed = null;
            }

            if(trimmed != null) {
               value = trimmed;
            }

            if(value.length() == 0) {
               callback.fail(-1, "");
            } else {
               callback.onSuccess(value);
            }
      }

   }

   @Override
   public void fail(int code, String msg) {
      int kind = this.kind;
      ResultCallback callback = this.next;
      switch (kind) {
         case 0:
            app.checks.AppUtils.checkNotNullParameter(msg, "msg");
            // Kind 0 forwards the failure when a caller exists and also logs it.
            if(callback != null) {
               callback.fail(code, msg);
            }

            boolean configLogEnabled = AppLog.enabled;
            JsonBuilder.log("getAppConfig fail code:", code, " msg:", msg);
            break;
         case 1:
            app.checks.AppUtils.checkNotNullParameter(msg, "msg");
            if(callback != null) {
               callback.fail(code, msg);
            }
            break;
         case 2:
            app.checks.AppUtils.checkNotNullParameter(msg, "msg");
            callback.fail(code, msg);
            break;
         case 3:
            app.checks.AppUtils.checkNotNullParameter(msg, "msg");
            boolean loginLogEnabled = AppLog.enabled;
            JsonBuilder.log("LiveRepository loginByYsUserId FAIL code=", code, " msg=", msg);
            callback.fail(code, msg);
            break;
         case 4:
            app.checks.AppUtils.checkNotNullParameter(msg, "msg");
            callback.fail(code, msg);
            break;
         default:
            app.checks.AppUtils.checkNotNullParameter(msg, "msg");
            callback.fail(code, msg);
      }

   }
}

/*
 * Handles OPPO push SDK callbacks and stores push identifiers for two vendors. onRegister keeps a
 * new non-blank registration ID under oppo_reg_id, and saveToken, reached from HonorPushReceiver,
 * keeps the Honor token under hihonor_push_token. Both skip blank values and values equal to the
 * stored one; otherwise they save the value, log it possibly shortened, then call
 * PushHelper.syncPushInfo and EventTracker.onTokenUpdated with a reason string. The other
 * callbacks only log under GDHS_PUSH.
 */
package app.push2;

import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.Map;

import app.checks.AppUtils;
import app.core.PreferenceStore;
import app.core.WechatAccounts;
import logging.LogBuilder;
import app.text.StringUtils;
import app.ui.AppConfig;

public final class OppoPushReceiver implements ICallBackResultService {
    public static volatile boolean enabled;
    /**
     * This is the shared instance that HonorPushReceiver holds; saveToken is static, so calls made
     * through it use no instance state.
     */
    public static final OppoPushReceiver INSTANCE = new OppoPushReceiver();

    /**
     * Null Build fields become empty strings. It returns true when the manufacturer or the brand
     * matches HONOR or Hihonor, using StringUtils.matches with its flag set to true.
     */
    public static boolean isHonorDevice() {
        String manufacturer = android.os.Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = "";
        }
        String brand = android.os.Build.BRAND;
        if (brand == null) {
            brand = "";
        }
        if (StringUtils.matches(manufacturer, "HONOR", true) || StringUtils.matches(manufacturer, "Hihonor", true) || StringUtils.matches(brand, "HONOR", true)) {
            return true;
        }
        return StringUtils.matches(brand, "Hihonor", true);
    }

    /**
     * The reason must be non-null. A blank token returns silently, and a token equal to the stored
     * one is only logged, so the sync call and the token-updated event fire only when the stored
     * value changes.
     */
    public static void saveToken(String token, String source) {
        AppUtils.checkNotNullParameter(source, "reason");
        if (StringUtils.isBlank(token)) {
            return;
        }
        SharedPreferences preferences = PreferenceStore.preferences;
        if (AppUtils.objectsEqual(PreferenceStore.getStringValue("hihonor_push_token"), token)) {
            String msg = LogBuilder.newBuilder("HihonorPush token same reason=", source, " token_len=").append(token.length()).toString();
            AppUtils.checkNotNullParameter(msg, "msg");
            Log.e("GDHS_PUSH", msg);
            return;
        }
        PreferenceStore.putString("hihonor_push_token", token);
        StringBuilder sb = new StringBuilder("HihonorPush token success reason=").append(source)
                .append(" token_len=").append(token.length()).append(" token=");
        Map accounts = WechatAccounts.accounts;
        String shownToken;
        // Release builds pass tokens over 12 characters through the LogBuilder head and tail
        // helpers with 6; shorter tokens, and any token in a debug build, are logged in full.
        if (AppConfig.isDebug() || token.length() <= 12) {
            shownToken = token;
        } else {
            StringBuilder masked = new StringBuilder();
            LogBuilder.appendHead(6, token, masked, "...");
            shownToken = LogBuilder.finishWithTail(6, token, masked);
        }
        String msg = sb.append(shownToken).toString();
        AppUtils.checkNotNullParameter(msg, "msg");
        Log.e("GDHS_PUSH", msg);
        if (!StringUtils.isBlank(token)) {
            // The sync call and the event run only after the new token has been saved and logged,
            // with the reason hihonor_token_updated.
            PushHelper.syncPushInfo("hihonor_token_updated");
            EventTracker.onTokenUpdated("hihonor_token_updated");
        }
    }

    @Override
    public void onError(int code, String msg, String pkg, String miniPkg) {
        // Null arguments are swapped for empty strings before appending, so the log line shows an
        // empty value rather than the text null.
        LogBuilder.appendAndLog(LogBuilder.newBuilderWithCode("OppoPush onError code=", code, " msg=").append(msg == null ? "" : msg).append(" pkg=")
                .append(pkg == null ? "" : pkg).append(" miniPkg="), miniPkg == null ? "" : miniPkg, "msg", "GDHS_PUSH");
    }

    @Override
    public void onGetNotificationStatus(int code, int status) {
        String msg = "OppoPush onGetNotificationStatus code=" + code + " status=" + status;
        AppUtils.checkNotNullParameter(msg, "msg");
        Log.e("GDHS_PUSH", msg);
    }

    @Override
    public void onGetPushStatus(int code, int status) {
        String msg = "OppoPush onGetPushStatus code=" + code + " status=" + status;
        AppUtils.checkNotNullParameter(msg, "msg");
        Log.e("GDHS_PUSH", msg);
    }

    @Override
    public void onRegister(int code, String regId, String messageId, String extra) {
        if (regId == null) {
            regId = "";
        }
        // A nonzero code means registration failed: only the regId length and messageId, labelled
        // pkg, are logged, and nothing is stored.
        if (code != 0) {
            LogBuilder.appendAndLog(LogBuilder.newBuilderWithCode("OppoPush onRegister fail code=", code, " regId_len=").append(regId.length()).append(" pkg="),
                    messageId == null ? "" : messageId, "msg", "GDHS_PUSH");
            return;
        }
        if (StringUtils.isBlank(regId)) {
            LogBuilder.appendAndLog(LogBuilder.newBuilderWithCode("OppoPush onRegister fail code=", code, " regId_empty pkg="), messageId == null ? "" : messageId, "msg",
                    "GDHS_PUSH");
            return;
        }
        SharedPreferences preferences = PreferenceStore.preferences;
        // When the ID equals the stored one it is logged but not saved, and no sync runs, so
        // repeated registrations with an unchanged ID do not call syncPushInfo again.
        if (AppUtils.objectsEqual(PreferenceStore.getStringValue("oppo_reg_id"), regId)) {
            LogBuilder.appendAndLog(new StringBuilder("OppoPush onRegister same regId_len=").append(regId.length()).append(" pkg="),
                    messageId == null ? "" : messageId, "msg", "GDHS_PUSH");
            return;
        }
        // For example, with "a" stored and "b" received, "b" is saved, logged and then synced with
        // the reason oppo_regid_updated.
        PreferenceStore.putString("oppo_reg_id", regId);
        StringBuilder sb = new StringBuilder("OppoPush onRegister success regId_len=").append(regId.length())
                .append(" regId=");
        Map accounts = WechatAccounts.accounts;
        String shownRegId;
        if (AppConfig.isDebug() || regId.length() <= 12) {
            shownRegId = regId;
        } else {
            StringBuilder masked = new StringBuilder();
            LogBuilder.appendHead(6, regId, masked, "...");
            shownRegId = LogBuilder.finishWithTail(6, regId, masked);
        }
        String msg = sb.append(shownRegId).append(" pkg=").append(messageId == null ? "" : messageId).toString();
        AppUtils.checkNotNullParameter(msg, "msg");
        Log.e("GDHS_PUSH", msg);
        if (!StringUtils.isBlank(regId)) {
            PushHelper.syncPushInfo("oppo_regid_updated");
            EventTracker.onTokenUpdated("oppo_regid_updated");
        }
    }

    @Override
    public void onSetPushTime(int code, String time) {
        LogBuilder.appendAndLog(LogBuilder.newBuilderWithCode("OppoPush onSetPushTime code=", code, " pushTime="), time == null ? "" : time, "msg", "GDHS_PUSH");
    }

    @Override
    public void onUnRegister(int code, String regId, String pkg) {
        LogBuilder.appendAndLog(LogBuilder.newBuilderWithCode("OppoPush onUnRegister code=", code, " pkg="), regId == null ? "" : regId, "msg", "GDHS_PUSH");
    }
}

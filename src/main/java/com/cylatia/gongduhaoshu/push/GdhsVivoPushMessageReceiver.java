package com.cylatia.gongduhaoshu.push;

import logging.LogBuilder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.cylatia.gongduhaoshu.activity.SchemeActivity;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import app.checks.AppUtils;

import java.util.Map;

import app.text.StringUtils;

import app.push2.ClickGuard;
import app.push2.PushHelper;
import app.push2.EventTracker;

import kotlin.Result.Failure;
import result.ResultUtils;
import kotlin.Unit;

import app.core.PreferenceStore;
import app.core.WechatAccounts;

import app.ui.AppConfig;

public final class GdhsVivoPushMessageReceiver extends OpenClientPushMessageReceiver {
    /**
     * Static, so the duplicate-click guard spans every receiver instance; volatile, so a write
     * from one thread is visible to the next callback that reads it.
     */
    private static volatile long lastClickAt;
    private static volatile String lastClickKey = "";
    public static final ClickGuard Companion = new ClickGuard();

    /**
     * Only logs; in this receiver a link is opened on a notification click, not on arrival.
     */
    @Override
    public void onForegroundMessageArrived(UPSNotificationMessage msg) {
        String str;
        String str2;
        String str3;
        AppUtils.checkNotNullParameter(msg, "msg");
        StringBuilder append = new StringBuilder().append("VivoPush foreground_arrived msgId=").append(msg.getMsgId()).append(" title=");
        String title = msg.getTitle();
        if (title == null) {
            str = "";
        } else {
            str = title;
        }
        StringBuilder append2 = append.append((String) str).append(" content=");
        String content = msg.getContent();
        if (content == null) {
            str2 = "";
        } else {
            str2 = content;
        }
        StringBuilder append3 = append2.append((String) str2).append(" skipType=").append(msg.getSkipType()).append(" skipContent=");
        String skipContent = msg.getSkipContent();
        if (skipContent == null) {
            str3 = "";
        } else {
            str3 = skipContent;
        }
        LogBuilder.logMessage(append3, str3, "msg", "GDHS_PUSH");
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        AppUtils.checkNotNullParameter(context, "context");
        AppUtils.checkNotNullParameter(msg, "msg");
        String skipContent = msg.getSkipContent();
        if (skipContent == null) {
            skipContent = "";
        }
        String clickKey = msg.getMsgId() + ":" + skipContent;
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore the same click delivered again within 1.5 seconds
        if (AppUtils.objectsEqual(clickKey, lastClickKey) && currentTimeMillis - lastClickAt < 1500L) {
            return;
        }
        // The key and time move only when a click passes the guard: repeats at 0, 1000 and 2000 ms
        // give pass, ignore, pass, since 2000 - 0 is at least 1500.
        lastClickKey = clickKey;
        lastClickAt = currentTimeMillis;
        StringBuilder append = new StringBuilder().append("VivoPush notify_clicked msgId=").append(msg.getMsgId()).append(" title=");
        String title = msg.getTitle();
        StringBuilder append2 = append.append(title == null ? "" : title).append(" content=");
        String content = msg.getContent();
        String clickText = append2.append(content != null ? content : "").append(" skipType=").append(msg.getSkipType()).append(" skipContent=").append(skipContent).toString();
        Log.e("GDHS_PUSH", clickText);
        // A blank link is still logged above but opens nothing.
        if (StringUtils.isNullOrBlank(skipContent)) {
            return;
        }
        // Only the app's own scheme is opened
        if (!StringUtils.startsWith(skipContent, "youshugd://", true)) {
            return;
        }
        Object parsedUri;
        try {
            parsedUri = Uri.parse(skipContent);
        } catch (Throwable e) {
            parsedUri = AppUtils.createFailure(e);
        }
        Uri uri = (Uri) (parsedUri instanceof Failure ? null : parsedUri);
        if (uri == null) {
            return;
        }
        Object openResult;
        try {
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // The intent names SchemeActivity directly, so the VIEW action is not resolved against
            // other apps.
            intent.setClass(context, SchemeActivity.class);
            intent.addFlags(335544320);
            intent.putExtra("schemeActivity", true);
            context.startActivity(intent);
            // Building and starting the intent both sit inside the try, so a failure from either
            // ends up logged below and the callback returns normally.
            openResult = Unit.INSTANCE;
        } catch (Throwable e) {
            openResult = AppUtils.createFailure(e);
        }
        Throwable error = ResultUtils.exceptionOrNull(openResult);
        if (error != null) {
            // When the exception has no message, its simple class name is logged instead, so the
            // line always names a cause.
            String message = error.getMessage();
            String failText = "VivoPush notify_clicked open_scheme fail err="
                    .concat(message == null ? error.getClass().getSimpleName() : message);
            Log.e("GDHS_PUSH", failText);
        }
    }

    @Override
    public void onReceiveRegId(Context context, String regid) {
        String str2;
        AppUtils.checkNotNullParameter(context, "context");
        AppUtils.checkNotNullParameter(regid, "regid");
        // A blank id is ignored without a log line, and nothing is stored or synced.
        if (!StringUtils.isNullOrBlank(regid)) {
            SharedPreferences prefs = PreferenceStore.prefs;
            // An unchanged id logs the same line and returns, so sync and tracking run only when
            // the stored id actually changes.
            if (AppUtils.objectsEqual(PreferenceStore.getStringValue("vivo_reg_id"), regid)) {
                String sameText = "VivoPush regId_updated same reason=receiver regId_len=" + regid.length();
                Log.e("GDHS_PUSH", sameText);
                return;
            }
            PreferenceStore.putString("vivo_reg_id", regid);
            StringBuilder append = new StringBuilder().append("VivoPush regId_updated reason=receiver regId_len=").append(regid.length()).append(" regId=");
            Map accounts = WechatAccounts.accounts;
            // Long ids are shortened to their head and tail outside debug builds
            if (AppConfig.isDebug() || regid.length() <= 12) {
                // Ids up to 12 characters are logged whole; a 20-character id outside debug keeps
                // 6 characters from each end.
                str2 = regid;
            } else {
                StringBuilder masked = new StringBuilder();
                LogBuilder.appendHead(6, regid, masked, "...");
                str2 = LogBuilder.appendTailAndBuild(6, regid, masked);
            }
            String updatedText = append.append(str2).toString();
            Log.e("GDHS_PUSH", updatedText);
            if (!StringUtils.isNullOrBlank(regid)) {
                PushHelper.syncPushInfo("vivo_regid_updated");
                EventTracker.track("vivo_regid_updated");
            }
        }
    }

    /**
     * Only logs; unpackToJson failing or returning null still produces a line, with an empty json
     * value.
     */
    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage msg) {
        AppUtils.checkNotNullParameter(context, "context");
        AppUtils.checkNotNullParameter(msg, "msg");
        Object json;
        try {
            json = msg.unpackToJson();
        } catch (Throwable e) {
            json = AppUtils.createFailure(e);
        }
        String jsonOrNull = (String) (json instanceof Failure ? null : json);
        String jsonText = jsonOrNull == null ? "" : jsonOrNull;
        String logText = "VivoPush transmit msgId=" + msg.getMsgId() + " json=" + jsonText;
        Log.e("GDHS_PUSH", logText);
    }

    /**
     * Same logging as onTransmissionMessage, for a message reported as expired, with no context
     * needed.
     */
    @Override
    public void onTransmissionMessageExpired(UnvarnishedMessage msg) {
        AppUtils.checkNotNullParameter(msg, "msg");
        Object json;
        try {
            json = msg.unpackToJson();
        } catch (Throwable e) {
            json = AppUtils.createFailure(e);
        }
        String jsonOrNull = (String) (json instanceof Failure ? null : json);
        String jsonText = jsonOrNull == null ? "" : jsonOrNull;
        String logText = "VivoPush transmit_expired msgId=" + msg.getMsgId() + " json=" + jsonText;
        Log.e("GDHS_PUSH", logText);
    }
}

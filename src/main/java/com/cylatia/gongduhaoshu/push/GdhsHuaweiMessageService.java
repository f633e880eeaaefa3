/*
 * Receives HMS push callbacks and turns them into log lines under the GDHS_PUSH tag. A delivered
 * message is only logged: its sender, the lengths of data, title and body, and the data text
 * itself, with every missing field read as an empty string. A new token is stored in the
 * preference store under huawei_push_token and logged, with head-and-tail masking for long tokens
 * outside debug. It is then reported through PushHelper.syncPushInfo and EventTracker.track under
 * the same reason label.
 */
package com.cylatia.gongduhaoshu.push;

import logging.LogBuilder;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import app.checks.AppUtils;

import java.util.Map;

import app.ui.AppConfig;

import app.text.StringUtils;

import app.push2.PushHelper;
import app.push2.EventTracker;

import app.core.PreferenceStore;
import app.core.WechatAccounts;

public final class GdhsHuaweiMessageService extends HmsMessageService {
    /**
     * Only the data text is logged in full; title and body appear only as their lengths.
     */
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        String title;
        String body;
        String fromText;
        AppUtils.checkNotNullParameter(message, "message");
        String data = message.getData();
        // A message with no data logs data_len=0 and an empty data value instead of failing.
        String str = data == null ? "" : data;
        RemoteMessage.Notification notification3 = message.getNotification();
        if (notification3 != null) {
            title = notification3.getTitle();
        } else {
            title = null;
        }
        String title2 = title;
        // A missing notification and a notification without a title both end up here as "", so
        // title_len logs 0.
        if (title2 == null) {
            title2 = "";
        }
        RemoteMessage.Notification notification4 = message.getNotification();
        if (notification4 != null) {
            body = notification4.getBody();
        } else {
            body = null;
        }
        String str2 = body;
        if (str2 == null) {
            str2 = "";
        }
        StringBuilder append = new StringBuilder().append("HuaweiPush onMessageReceived from=");
        String from = message.getFrom();
        if (from == null) {
            fromText = "";
        } else {
            fromText = from;
        }
        LogBuilder.logMessage(append.append(fromText).append(" data_len=").append(str.length()).append(" title_len=").append(title2.length()).append(" body_len=").append(str2.length()).append(" data="), str, "msg", "GDHS_PUSH");
    }

    /**
     * A blank token is logged and dropped before anything is stored, so the stored token and the
     * sync only ever see non-blank values.
     */
    @Override
    public final void onNewToken(String token, Bundle bundle) {
        String safePrefix4;
        AppUtils.checkNotNullParameter(token, "token");
        AppUtils.checkNotNullParameter(bundle, "bundle");
        if (StringUtils.isNullOrBlank(token)) {
            Log.e("GDHS_PUSH", "HuaweiPush onNewToken empty");
            return;
        }
        SharedPreferences prefs = PreferenceStore.prefs;
        PreferenceStore.putString("huawei_push_token", token);
        StringBuilder append = new StringBuilder().append("HuaweiPush onNewToken success token_len=").append(token.length()).append(" token=");
        Map accounts = WechatAccounts.accounts;
        // Long tokens are shortened to their head and tail outside debug builds
        if (AppConfig.isDebug() || token.length() <= 12) {
            // A 12-character token is logged whole; a 13-character one takes the masked path, with
            // 6 characters kept from each end.
            safePrefix4 = token;
        } else {
            StringBuilder masked = new StringBuilder();
            LogBuilder.appendHead(6, token, masked, "...");
            safePrefix4 = LogBuilder.appendTailAndBuild(6, token, masked);
        }
        String logText = append.append(safePrefix4).toString();
        Log.e("GDHS_PUSH", logText);
        if (!StringUtils.isNullOrBlank(token)) {
            PushHelper.syncPushInfo("huawei_token_updated");
            EventTracker.track("huawei_token_updated");
        }
    }
}

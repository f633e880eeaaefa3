/*
 * Receives callbacks from the MiPush SDK's PushMessageReceiver and logs each one under the
 * "GDHS_PUSH" tag. Register command results pass the first command argument to
 * PushHelper.onXiaomiRegIdUpdated, with a label that names the callback it came from. Notification
 * arrival, notification click and pass-through messages each ask PushHelper.fetchXiaomiRegId to
 * refresh the registration id. A click also gathers the message's non-blank texts into one list.
 * PushHelper pulls a URI and a notify id from that list and opens the URI when shouldHandleClick
 * accepts a key built from both.
 */
package com.cylatia.gongduhaoshu.push;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import app.ui.AppConfig;

import app.core.WechatAccounts;

import dispatch.AdLoadDispatcher;

import app.checks.AppUtils;

import app.push2.PushHelper;

import app.collections.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GdhsXiaomiMessageReceiver extends PushMessageReceiver {
    @Override
    public final void onCommandResult(Context context, MiPushCommandMessage message) {
        AppUtils.checkNotNullParameter(context, "context");
        AppUtils.checkNotNullParameter(message, "message");
        Log.e("GDHS_PUSH", "XiaomiPush cmd_result " + AdLoadDispatcher.toLogText(message));
        // Only results of the "register" command update the id; results of any other command are
        // just logged.
        if (AppUtils.objectsEqual(message.getCommand(), "register")) {
            List<String> commandArguments = message.getCommandArguments();
            // The first command argument is taken as the registration id, and a null argument list
            // gives null here.
            String regId = commandArguments != null ? (String) CollectionUtils2.firstOrNull(commandArguments) : null;
            // A missing id is sent on as an empty string, so PushHelper never gets null from this
            // path.
            PushHelper.onXiaomiRegIdUpdated(context, regId == null ? "" : regId, "cmd_result_register");
        }
    }

    @Override
    public final void onNotificationMessageArrived(Context context, MiPushMessage message) {
        AppUtils.checkNotNullParameter(context, "context");
        AppUtils.checkNotNullParameter(message, "message");
        Log.e("GDHS_PUSH", "XiaomiPush notify_arrived " + message.toLogString());
        // Arrival carries no routing; the message is only logged and the id refresh is tagged
        // "notify_arrived".
        PushHelper.fetchXiaomiRegId(context, "notify_arrived");
    }

    @Override
    public final void onNotificationMessageClicked(Context context, MiPushMessage message) {
        AppUtils.checkNotNullParameter(context, "context");
        AppUtils.checkNotNullParameter(message, "message");
        Log.e("GDHS_PUSH", "XiaomiPush notify_clicked " + message.toLogString());
        // Texts are added in a fixed order: content, description, title, each extras key and then
        // its value, and finally the whole toString. PushHelper.extractUri and extractNotifyId
        // both search this same list.
        ArrayList<String> arrayList = new ArrayList<>(16);
        String content = message.getContent();
        if (content != null && !kotlin.text.StringsKt.isBlank(content)) {
            arrayList.add(content);
        }
        String description = message.getDescription();
        if (description != null && !kotlin.text.StringsKt.isBlank(description)) {
            arrayList.add(description);
        }
        String title = message.getTitle();
        if (title != null && !kotlin.text.StringsKt.isBlank(title)) {
            arrayList.add(title);
        }
        Map<String, String> extra = message.getExtra();
        if (extra != null) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null && !kotlin.text.StringsKt.isBlank(key)) {
                    arrayList.add(key);
                }
                if (value != null && !kotlin.text.StringsKt.isBlank(value)) {
                    arrayList.add(value);
                }
            }
        }
        Object messageText;
        // toString is wrapped so that a throwing implementation cannot abort click handling.
        try {
            messageText = message.toString();
        } catch (Throwable th) {
            messageText = AppUtils.createFailure(th);
        }
        // A Result.Failure from a throwing toString becomes null, then "" just below, and the
        // blank check then keeps it out of the list.
        String fullText = (String) (messageText instanceof kotlin.Result.Failure ? null : messageText);
        if (fullText == null) {
            fullText = "";
        }
        if (!kotlin.text.StringsKt.isBlank(fullText)) {
            arrayList.add(fullText);
        }
        // When no URI is found, routing is skipped, but the id refresh at the end still runs.
        String uri = PushHelper.extractUri(arrayList);
        if (uri != null) {
            String notifyId = PushHelper.extractNotifyId(arrayList);
            // A blank notify id becomes "unknown", so the key becomes "msg:unknown:" followed by
            // the URI.
            if (kotlin.text.StringsKt.isBlank(notifyId)) {
                notifyId = "unknown";
            }
            // The route is logged and launched only when PushHelper.shouldHandleClick accepts this
            // key of notify id plus URI.
            if (PushHelper.shouldHandleClick("msg:" + notifyId + ":" + uri)) {
                StringBuilder builder = new StringBuilder();
                builder.append("XiaomiPush click_route from=receiver notify_id=");
                builder.append(notifyId);
                builder.append(" uri=");
                Map accounts = WechatAccounts.accounts;
                String shownUri;
                // long uris are logged as their first and last 6 chars unless verbose logging is on
                if (AppConfig.isDebug() || uri.length() <= 12) {
                    shownUri = uri;
                } else {
                    // Because the cut applies only above 12 chars, the two 6-char ends never
                    // overlap. A 20-char URI logs as its first 6 chars, "...", and its last 6,
                    // which is 15 chars in all.
                    shownUri = uri.substring(0, 6) + "..." + uri.substring(uri.length() - 6);
                }
                builder.append(shownUri);
                Log.e("GDHS_PUSH", builder.toString());
                PushHelper.launchSchemeActivity(context, uri);
            }
        }
        // The refresh runs after every click, whether or not a route was launched.
        PushHelper.fetchXiaomiRegId(context, "notify_clicked");
    }

    @Override
    public final void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        AppUtils.checkNotNullParameter(context, "context");
        AppUtils.checkNotNullParameter(message, "message");
        Log.e("GDHS_PUSH", "XiaomiPush passthrough " + message.toLogString());
        // Pass-through payloads are only logged here; nothing in them is parsed.
        PushHelper.fetchXiaomiRegId(context, "passthrough");
    }

    @Override
    public final void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        AppUtils.checkNotNullParameter(context, "context");
        AppUtils.checkNotNullParameter(message, "message");
        Log.e("GDHS_PUSH", "XiaomiPush register_result " + AdLoadDispatcher.toLogText(message));
        // Same handling as onCommandResult, but the source label is "register_result".
        if (AppUtils.objectsEqual(message.getCommand(), "register")) {
            List<String> commandArguments = message.getCommandArguments();
            String regId = commandArguments != null ? (String) CollectionUtils2.firstOrNull(commandArguments) : null;
            PushHelper.onXiaomiRegIdUpdated(context, regId == null ? "" : regId, "register_result");
        }
    }

    @Override
    public final void onRequirePermissions(Context context, String[] permissions) {
        AppUtils.checkNotNullParameter(context, "context");
        AppUtils.checkNotNullParameter(permissions, "permissions");
        // The permissions are joined with commas, with no prefix or suffix; a limit of -1 means
        // the list is never cut short.
        Log.e("GDHS_PUSH", "XiaomiPush require_permissions permissions=" + kotlin.collections.ArraysKt.joinToString(permissions, ",", "", "", -1, "...", null));
    }
}

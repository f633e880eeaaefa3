// Stand-in for the Xiaomi push SDK's message receiver. The Mi push service stand-in (MiPushClient,
// or whoever plays the service) delivers by broadcast: a command result ("command" and its
// argument), or a message (its id, title, description, content) that arrived, was clicked in the
// notification bar, or passed through; each goes to the callback the SDK calls for it.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_ARGUMENT = "command_argument";
    /** "arrived", "clicked" or "passthrough". */
    public static final String EXTRA_MESSAGE_TYPE = "message_type";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String command = intent.getStringExtra(EXTRA_COMMAND);
        if (command != null) {
            MiPushCommandMessage message = new MiPushCommandMessage();
            message.setCommand(command);
            String argument = intent.getStringExtra(EXTRA_ARGUMENT);
            message.setCommandArguments(argument == null ? null : Collections.singletonList(argument));
            if ("register".equals(command)) {
                onReceiveRegisterResult(context, message);
            }
            onCommandResult(context, message);
            return;
        }
        MiPushMessage message = new MiPushMessage();
        message.setMessageId(intent.getStringExtra("message_id"));
        message.setTitle(intent.getStringExtra("title"));
        message.setDescription(intent.getStringExtra("description"));
        message.setContent(intent.getStringExtra("content"));
        String type = String.valueOf(intent.getStringExtra(EXTRA_MESSAGE_TYPE));
        if (type.equals("clicked")) {
            onNotificationMessageClicked(context, message);
        } else if (type.equals("arrived")) {
            onNotificationMessageArrived(context, message);
        } else {
            onReceivePassThroughMessage(context, message);
        }
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onRequirePermissions(Context context, String[] permissions) {
    }
}

// Stand-in for the HeyTap push service's delivery to the app's message services (not served): a
// notification message ("title", "content", "click_link") the push service shows itself, and a
// tap on it opens its link (a VIEW intent within the app), as its "open intent" click action does;
// any other intent is a data message, handed to the service's processMessage.
package com.heytap.msp.push.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.DataMessage;

final class MessageDelivery {
    private MessageDelivery() {}

    static void deliver(Service service, Intent intent, IDataMessageCallBackService callback) {
        if (intent == null) {
            return;
        }
        String link = intent.getStringExtra("click_link");
        if (link != null) {
            Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(service.getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NotificationManager manager = service.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel("heytap_push", "HeyTap Push", NotificationManager.IMPORTANCE_DEFAULT));
            manager.notify(link.hashCode(), new Notification.Builder(service, "heytap_push")
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(intent.getStringExtra("title")).setContentText(intent.getStringExtra("content"))
                    .setContentIntent(PendingIntent.getActivity(service, link.hashCode(), open, PendingIntent.FLAG_IMMUTABLE))
                    .setAutoCancel(true).build());
            return;
        }
        DataMessage message = new DataMessage();
        message.setMessageID(intent.getStringExtra("messageID"));
        message.setTaskID(intent.getStringExtra("taskID"));
        message.setTitle(intent.getStringExtra("title"));
        message.setContent(intent.getStringExtra("content"));
        message.setDataExtra(intent.getStringExtra("dataExtra"));
        callback.processMessage(service, message);
    }
}

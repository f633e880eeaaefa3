// Stand-in for Huawei push's message service. HMS Core (played by whoever starts this service
// with the MESSAGING_EVENT action) delivers a new token ("token"), a data message ("data",
// "from") or a notification message ("title", "body", "click_link"): a notification HMS shows
// itself, and a tap on it opens its link (a VIEW intent within the app), as HMS's "open intent"
// click action does; data and tokens go to the callbacks the SDK calls for them.
package com.huawei.hms.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("token")) {
            onNewToken(intent.getStringExtra("token"), new Bundle());
        } else if (intent != null && intent.hasExtra("click_link")) {
            String link = intent.getStringExtra("click_link");
            Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel("hms_push", "HMS Push", NotificationManager.IMPORTANCE_DEFAULT));
            manager.notify(link.hashCode(), new Notification.Builder(this, "hms_push")
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(intent.getStringExtra("title")).setContentText(intent.getStringExtra("body"))
                    .setContentIntent(PendingIntent.getActivity(this, link.hashCode(), open, PendingIntent.FLAG_IMMUTABLE))
                    .setAutoCancel(true).build());
        } else if (intent != null) {
            onMessageReceived(new RemoteMessage(intent.getStringExtra("data"), intent.getStringExtra("from"), null));
        }
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onNewToken(String token, android.os.Bundle bundle) {
        onNewToken(token);
    }
}

// Stand-in for Huawei push's message service. No HMS push channel exists here, so no message or
// token is ever delivered; subclasses override the callbacks.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onNewToken(String token, android.os.Bundle bundle) {
        onNewToken(token);
    }
}

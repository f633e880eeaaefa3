// Stand-in for the OPPO (HeyTap) push SDK's data-message service for older system push versions.
// The push service stand-in delivers by starting it (see MessageDelivery); subclasses override
// processMessage.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service implements IDataMessageCallBackService {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MessageDelivery.deliver(this, intent, this);
        return START_NOT_STICKY;
    }

    @Override
    public void processMessage(Context context, DataMessage message) {
    }
}

// Stand-in for Huawei AppGallery Connect's ServiceDiscovery service, whose manifest meta-data
// names the registrars; it serves no binder.
package com.huawei.agconnect.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ServiceDiscovery extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

package app.compare;

import android.os.IBinder;

/**
 * The remote side of Honor's OAID service; calls are transacted on remote.
 */
public final class OaidServiceProxy implements OaidService {
    public final IBinder remote;

    public OaidServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}

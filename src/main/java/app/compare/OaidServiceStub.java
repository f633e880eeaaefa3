package app.compare;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns the binder of Honor's OAID service into an OaidService: the local object when the
 * service runs in this process, else a proxy.
 */
public final class OaidServiceStub {
    public static final String DESCRIPTOR = "com.hihonor.cloudservice.oaid.IOAIDService";

    public static OaidService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof OaidService) {
            return (OaidService) local;
        }
        return new OaidServiceProxy(binder);
    }
}

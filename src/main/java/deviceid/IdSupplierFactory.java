/*
 * Builds a client proxy for the device-id service's binder by hand: getOaid writes the interface
 * token, sends transaction 1 and reads back a string.
 */
package deviceid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Wraps the binder of Samsung's device-id service (com.samsung.android.deviceidservice). */
public final class IdSupplierFactory {
    public static final String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";

    /** null for a null binder. */
    public static IdSupplier asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        return new IdSupplier() {
            @Override
            public String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a blocking two-way call, so the caller waits for the
                    // reply.
                    binder.transact(1, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply before the string is
                    // read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        };
    }
}

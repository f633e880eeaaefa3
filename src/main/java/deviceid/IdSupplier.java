package deviceid;

import android.os.RemoteException;

/** The device-id service of Samsung phones, as seen over its binder. */
public interface IdSupplier {
    String getOaid() throws RemoteException;
}

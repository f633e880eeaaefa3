/*
 * The Binder handed to Honor's OAID service as its callback. When the service transacts code 2,
 * onTransact reads the result code and an optional Bundle in the parcel's order. It stores the id
 * in the static HonorOaidProvider.oaid, where other code reads it.
 */
package app.compare;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.config.url.HonorOaidProvider;

/**
 * Receives the answer of Honor's OAID service (IOAIDCallBack.handleResult(int, Bundle)): on
 * result code 0 the id in the bundle becomes HonorOaidProvider.oaid.
 */
public final class OaidCallback extends Binder implements IInterface {
    public static final String DESCRIPTOR = "com.hihonor.cloudservice.oaid.IOAIDCallBack";
    public static final int TRANSACTION_HANDLE_RESULT = 2;

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Every other code, including the interface-descriptor query, goes to Binder's default
        // handling.
        if (code != TRANSACTION_HANDLE_RESULT) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        int retCode = data.readInt();
        // A nonzero marker int comes before a parcelled Bundle, and zero stands for null, so the
        // marker must be read first.
        Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        if (retCode == 0 && bundle != null) {
            String id = bundle.getString("oa_id_flag");
            if (id != null) {
                HonorOaidProvider.oaid = id;
            }
        }
        // reply is null for one-way calls.
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }
}

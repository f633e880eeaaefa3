/*
 * Provides a type-switched transformer, a sorted-set factory and an identifier lookup. The lookup
 * binds to an open-device-identifier service and reads the ID from a single binder call. The type
 * field chosen at construction decides which branch apply takes.
 */
package app.config.url;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import app.compare.OaidProvider;

import binding.OaidServiceConnection;

import factory.ConfigurableService;

import filter.ValueFilter;

import func.ResultListener;

import plugins.ServiceLocator;

import stream.StreamItem;

import java.util.List;
import java.util.TreeSet;

public final class OpenDeviceIdProvider implements ValueFilter, ConfigurableService, OaidProvider, ResultListener {
    public int type;

    public OpenDeviceIdProvider() {
        this(0);
    }

    public OpenDeviceIdProvider(int type) {
        this.type = type;
    }

    @Override
    public final Boolean accepts(Object o) {
        if (o instanceof String || o == null) {
            return true;
        }
        return false;
    }

    /**
     * Type 10 copies a List into a StreamItem array of the same length, throwing
     * ArrayStoreException if an element is not a StreamItem. Other types treat the argument as a
     * Throwable, call the subscriber hook getter and return the argument unchanged.
     */
    @Override
    public final Object apply(Object arg) {
        switch (type) {
            case 10: {
                List list = (List) arg;
                return (StreamItem[]) list.toArray(new StreamItem[list.size()]);
            }
            default: {
                Throwable error = (Throwable) arg;
                ServiceLocator.instance.getSubscriberHook();
                return error;
            }
        }
    }

    /**
     * The TreeSet sorts its elements, so without a comparator they must be mutually Comparable or
     * an insert throws ClassCastException.
     */
    @Override
    public final Object create() {
        return new TreeSet();
    }

    /**
     * Returns null when binding fails or the transaction throws; context must be non-null, since
     * it is used without a check.
     */
    @Override
    public String getOaid(Context context) {
        OaidServiceConnection connection = new OaidServiceConnection((Object) null);
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("");
        if (context.bindService(intent, connection, 1)) {
            String id;
            try {
                IBinder binder = connection.getBinder();
                Parcel param = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    param.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    // Transaction code 1 sends only the interface token; readException rethrows a
                    // remote error before the string reply is read.
                    binder.transact(1, param, reply, 0);
                    reply.readException();
                    id = reply.readString();
                } finally {
                    reply.recycle();
                    param.recycle();
                }
            } catch (Exception e) {
                return null;
            } finally {
                // Unbinding happens in finally, so the ID is returned only after the connection is
                // released.
                context.unbindService(connection);
            }
            return id;
        }
        return null;
    }

}

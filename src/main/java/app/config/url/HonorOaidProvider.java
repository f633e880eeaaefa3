/*
 * Reads URL settings from ConfigStore and obtains an advertising identifier from the device
 * vendor's identifier service. getOaid first tries the system settings. If that yields nothing, it
 * binds to the vendor service, sends a binder transaction carrying a callback and returns the
 * static oaid field. That static field holds the last identifier stored and is shared by all
 * instances.
 */
package app.config.url;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.provider.Settings;
import android.text.TextUtils;

import app.compare.OaidCallback;
import app.compare.OaidProvider;
import app.compare.OaidService;
import app.compare.OaidServiceProxy;
import app.compare.OaidServiceStub;

import binding.OaidServiceConnection;

import config.ConfigStore;

import app.ui.AppConfig;

import filter.ValueFilter;

import app.util.JsonBuilder;

import java.util.Map;

public final class HonorOaidProvider implements ValueFilter, OaidProvider {
    public static String oaid = "";

    /**
     * Returns the "base_url" entry when it is stored as a String; any other type or a missing key
     * falls back to a value chosen by AppConfig.isDebug().
     */
    public static String getPrimaryConfig() {
        Map values = ConfigStore.values;
        if (values.get("base_url") instanceof String) {
            return (String) values.get("base_url");
        }
        return AppConfig.isDebug() ? "" : "";
    }

    /**
     * Same rule as above, keyed on "web_url".
     */
    public static String getSecondaryConfig() {
        Map values = ConfigStore.values;
        if (values.get("web_url") instanceof String) {
            return (String) values.get("web_url");
        }
        return AppConfig.isDebug() ? "" : "";
    }

    /**
     * Accepts strings and null; any other type yields false.
     */
    @Override
    public Boolean accepts(Object o) {
        if (o instanceof String || o == null) {
            return true;
        }
        return false;
    }

    @Override
    public String getOaid(Context context) {
        if (context == null) {
            return null;
        }
        try {
            // A "true" limit flag skips the settings lookup, and a missing flag parses as false,
            // so the global "oaid" setting is then read. Exceptions from either read are swallowed
            // and lead to the service path.
            String flag = Settings.Secure.getString(context.getContentResolver(), "oaid_limit_state");
            if (!Boolean.parseBoolean(flag)) {
                String realOAID = Settings.Global.getString(context.getContentResolver(), "oaid");
                if (!TextUtils.isEmpty(realOAID) && !realOAID.equalsIgnoreCase("")) {
                    oaid = realOAID;
                    return oaid;
                }
            }
        } catch (Throwable t) {}
        OaidServiceConnection conn = new OaidServiceConnection((JsonBuilder) null);
        Intent i = new Intent();
        i.setAction("com.hihonor.id.HnOaIdService");
        i.setPackage("com.hihonor.id");
        // When binding fails, the method returns null without touching oaid.
        boolean flag = context.bindService(i, conn, 1);
        if (flag) {
            try {
                OaidService service = OaidServiceStub.asInterface(conn.getBinder());
                OaidCallback callback = new OaidCallback();
                callback.attachInterface(callback, "com.hihonor.cloudservice.oaid.IOAIDCallBack");
                OaidServiceProxy proxy = (OaidServiceProxy) service;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    data.writeStrongBinder(callback);
                    // Transaction code 2 carries only the interface token and the callback binder.
                    // readException rethrows any error the service reported, which ends in the
                    // null return below.
                    proxy.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                // Returns whatever the static oaid field holds at this point, after both parcels
                // are recycled; the finally block unbinds the service on success and on failure.
                return oaid;
            } catch (Exception e) {
                return null;
            } finally {
                context.unbindService(conn);
            }
        }
        return null;
    }
}

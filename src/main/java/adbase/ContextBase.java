package adbase;

import android.content.Context;
import android.util.SparseArray;

import java.util.function.Function;

import ad.bridge.BridgeHandler;
import adconfig.AdSdkConfig;
import app.dispatch.SharedInstanceHolder;
import app.lifecycle.AdEventReporter;
import bridge.BridgeFunctionBase;
import bridge.SparseArrays;
import reflect.value.DefaultValues;

/**
 * Base of the Kuaishou adapter's init object, the one the mediation layer gets under factory id
 * 10000. The init request (8240) keeps its config, starts the SDK once through the holder's
 * BridgeHandler and reports ready to the init callback; any other request gets its return type's
 * default value.
 */
public abstract class ContextBase extends BridgeFunctionBase {
    public AdSdkConfig config;

    @Override
    public final Object applyFunction(int fnId, SparseArray params, Class retType) {
        if (fnId == 8240) {
            Context ctx = (Context) DefaultValues.coerce(params.get(8009), Context.class, null);
            Object data = DefaultValues.coerce(params.get(8424), Object.class, null);
            SparseArray<Object> sa = SparseArrays.toSparseArray(data);
            AdSdkConfig cfg = new AdSdkConfig();
            if (sa != null) {
                cfg.base = sa;
                Object aggData = DefaultValues.coerce(sa.get(8457), Object.class, null);
                if (aggData != null) cfg.aggregate = SparseArrays.toSparseArray(aggData);
                Object extraData = DefaultValues.coerce(sa.get(8475), Object.class, null);
                if (extraData != null) cfg.extra = SparseArrays.toSparseArray(extraData);
            }
            cfg.prepareAggregate();
            this.config = cfg;
            // This cast requires every concrete subclass to be a SharedInstanceHolder.
            SharedInstanceHolder holder = (SharedInstanceHolder) this;
            synchronized (BridgeHandler.class) {
                if (!holder.initialized) {
                    holder.getInstance().init(ctx, cfg);
                    holder.initialized = true;
                }
            }
            onSdkReady();
        }
        return DefaultValues.defaultValueFor(retType);
    }

    @Override
    public final SparseArray get() {
        return null;
    }

    /** Passes this object under key 8021 to the init callback; nothing without one. */
    public final void onSdkReady() {
        Function cb = config != null ? config.getInitCallback() : null;
        if (cb == null) return;
        SparseArray<Object> payload = new SparseArray<>();
        AdEventReporter.getListenerCallback(8122, payload, -99999987, -99999985, Void.class);
        payload.put(8021, this);
        cb.apply(payload);
    }
}

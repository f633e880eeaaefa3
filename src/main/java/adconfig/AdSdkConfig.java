package adconfig;

import android.util.SparseArray;

import java.util.function.Function;

import app.core.AppLog;
import bridge.BridgeAdapter;
import reflect.value.DefaultValues;

/**
 * The mediation layer's init config for the GDT adapter: base holds the init values (app id,
 * names, versions, init callback), aggregate the mediation settings and extra the privacy settings.
 */
public final class AdSdkConfig {
    public SparseArray base;
    public SparseArray aggregate;
    public SparseArray extra;

    /** Base values exist and are not empty. */
    public boolean isValid() {
        return base != null && base.size() > 0;
    }

    public String getAppId() {
        return isValid() ? (String) DefaultValues.coerce(base.get(3), String.class, null) : null;
    }

    /** The mediation layer's callback (a Function or a Bridge) under 8300, as a Function. */
    public Function getInitCallback() {
        return isValid() ? BridgeAdapter.adapt(DefaultValues.coerce(base.get(8300), Object.class, null)) : null;
    }

    /** Logs the privacy settings that come with the aggregate, one entry a line. */
    public void prepareAggregate() {
        AppLog.log("---------  sdk 隐私设置 start ----");
        SparseArray values = extra;
        for (int i = 0; values != null && i < values.size(); i++) {
            AppLog.log(values.keyAt(i) + "：" + values.valueAt(i));
        }
        AppLog.log("---------  sdk 隐私设置 end ----");
    }
}

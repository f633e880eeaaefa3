/*
 * Dispatches numbered function calls from a host ad framework through Bridge. call converts its
 * ValueSet into a SparseArray and passes it to applyFunction, which switches on the id. Id 8240
 * initializes: it builds an AdSdkConfig from the passed data, logs its fields, stores it in config
 * and in the holder's config2, fires the init callback, and then either starts the manager or
 * announces readiness again. The other ids read config2 or the AdManager. When the manager asks
 * for a worker thread or has no SDK instance, they run the work on AdThreadPool and wait for it
 * with a time limit. reportInitFailure, reportStats and onSdkReady send their payloads through the
 * init callback, so they depend on 8240 having set config first.
 */
package ad.sdk.bridge;

import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;

import adconfig.AdSdkConfig;
import ad.loader.AdManagerHolder;
import ads.adapter.AdManager;
import adapter.AdManagerCall;
import ads.adapter.AdThreadPool;
import ads.adapter.AppDialogClickListener;
import app.core.AppLog;
import app.lifecycle.AdEventReporter;
import app.task.DispatchTask;
import bridge.BridgeFunctionBase;
import bridge.SparseArrays;
import result.AdResult;
import query.AdQueryTask;
import reflect.value.DefaultValues;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.json.JSONObject;

public abstract class AdSdkBridge extends BridgeFunctionBase implements Bridge {
    /**
     * Set near the end of the 8240 branch; the three report methods read it to find the init
     * callback.
     */
    public AdSdkConfig config;

    @Override
    public final Object applyFunction(int fnId, SparseArray params, Class retType) {
        // 8240 has no case in the switch below, so after the init work control reaches the default
        // and returns DefaultValues.defaultValueFor(retType).
        if (fnId == 8240) {
            Context ctx = (Context) DefaultValues.coerce(params.get(8009), Context.class, null);
            Object data = DefaultValues.coerce(params.get(8424), Object.class, null);
            // Keys 8009 and 8424 of params carry the context and the raw config data; if
            // toSparseArray yields null, cfg keeps whatever new AdSdkConfig() gave it.
            SparseArray<Object> sa = SparseArrays.toSparseArray(data);

            AdSdkConfig cfg = new AdSdkConfig();
            if (sa != null) {
                cfg.base = sa;
                // Inside the config, key 8457 holds the aggregate part and 8475 the extra part;
                // each is converted only when present, so a missing key leaves that field as it
                // was.
                Object aggData = DefaultValues.coerce(sa.get(8457), Object.class, null);
                if (aggData != null) cfg.aggregate = SparseArrays.toSparseArray(aggData);
                Object extraData = DefaultValues.coerce(sa.get(8475), Object.class, null);
                if (extraData != null) cfg.extra = SparseArrays.toSparseArray(extraData);
            }

            SparseArray base = cfg.base;
            // The debug flag comes from key 1 of base, with false passed to coerce as its fallback
            // and used directly when base is null.
            AppLog.debugFlag = Boolean.valueOf(base != null
                    ? (boolean) DefaultValues.coerce(base.get(1), Boolean.class, false)
                    : false);

            AppLog.log("---------  sdk 初始化信息 start ----");
            AppLog.log("isDebug：" + (base != null ? (boolean) DefaultValues.coerce(base.get(1), Boolean.class, false) : false));
            // Class name, app name, ADN name, key and age group are read only when cfg.isValid()
            // holds, while the version entries further down only check base for null.
            AppLog.log("getClassName：" + (cfg.isValid() ? (String) DefaultValues.coerce(base.get(8010), String.class, null) : ""));
            AppLog.log("getAppId：" + cfg.getAppId());
            AppLog.log("getAppName：" + (cfg.isValid() ? (String) DefaultValues.coerce(base.get(8), String.class, null) : ""));
            AppLog.log("getADNName：" + (cfg.isValid() ? (String) DefaultValues.coerce(base.get(8003), String.class, null) : ""));
            AppLog.log("getAppKey：" + (cfg.isValid() ? (String) DefaultValues.coerce(base.get(8005), String.class, null) : ""));
            AppLog.log("getInitCallback：" + cfg.getInitCallback());
            AppLog.log("getAgeGroup：" + (cfg.isValid() ? (int) DefaultValues.coerce(base.get(7), Integer.class, 0) : 0));
            AppLog.log("isCustom：" + false);
            AppLog.log("getKsAdapterVersion：" + (base != null ? (String) DefaultValues.coerce(base.get(8410), String.class, null) : ""));
            AppLog.log("getGromoreVersion：" + (base != null ? (String) DefaultValues.coerce(base.get(8411), String.class, null) : ""));
            AppLog.log("getBaiduAdapterVersion：" + (base != null ? (String) DefaultValues.coerce(base.get(8413), String.class, null) : ""));
            AppLog.log("getGdtAdapterVersion：" + (base != null ? (String) DefaultValues.coerce(base.get(8414), String.class, null) : ""));
            AppLog.log("getSigmobAdapterVersion：" + (base != null ? (String) DefaultValues.coerce(base.get(8417), String.class, null) : ""));
            AppLog.log("getMap：" + (base != null ? (Map) DefaultValues.coerce(base.get(8425), Map.class, null) : new HashMap()));
            AppLog.log("---------  sdk 初始化信息 end ----");

            // Runs before cfg.aggregate is read for the second log block, so that block logs the
            // aggregate as prepareAggregate leaves it.
            cfg.prepareAggregate();

            SparseArray aggregate = cfg.aggregate;
            AppLog.log("---------  sdk 聚合信息 start ----");
            AppLog.log("getHttps：" + (aggregate != null ? (boolean) DefaultValues.coerce(aggregate.get(8458), Boolean.class, false) : false));
            AppLog.log("getWxAppId：" + (aggregate != null ? (String) DefaultValues.coerce(aggregate.get(8459), String.class, null) : ""));
            AppLog.log("getPublisherDid：" + (aggregate != null ? (String) DefaultValues.coerce(aggregate.get(8460), String.class, null) : ""));
            AppLog.log("isOpenAdnTest：" + (aggregate != null ? (boolean) DefaultValues.coerce(aggregate.get(8461), Boolean.class, false) : false));
            AppLog.log("getLocalExtra：" + (aggregate != null ? (Map) DefaultValues.coerce(aggregate.get(8462), Map.class, null) : new HashMap()));
            AppLog.log("getCustomLocalConfig：" + (aggregate != null ? (JSONObject) DefaultValues.coerce(aggregate.get(8463), JSONObject.class, null) : null));
            AppLog.log("getOpensdkVer：" + (aggregate != null ? (String) DefaultValues.coerce(aggregate.get(8464), String.class, null) : ""));
            AppLog.log("isWxInstalled：" + (aggregate != null ? (boolean) DefaultValues.coerce(aggregate.get(8465), Boolean.class, false) : false));
            AppLog.log("isSupportH265：" + (aggregate != null ? (boolean) DefaultValues.coerce(aggregate.get(8466), Boolean.class, false) : false));
            AppLog.log("isSupportSplashZoomout：" + (aggregate != null ? (boolean) DefaultValues.coerce(aggregate.get(8467), Boolean.class, false) : false));
            AppLog.log("---------  sdk 聚合信息 end ----");

            // Stored before the callback fires, so anything the callback triggers that reads
            // config sees this instance.
            this.config = cfg;
            Function cb = cfg.getInitCallback();
            if (cb != null) {
                SparseArray<Object> payload = new SparseArray<>();
                // The payload goes through getListenerCallback with 8266 and then carries this
                // bridge under 8021 for the callback.
                AdEventReporter.getListenerCallback(8266, payload, -99999987, -99999985, Void.class);
                payload.put(8021, this);
                cb.apply(payload);
            }

            AdSdkConfig current = this.config;
            // The cast requires the runtime object to be an AdManagerHolder; config2 points to the
            // same AdSdkConfig and is what ids 8105 and 8124 read later.
            AdManagerHolder holder = (AdManagerHolder) this;
            holder.config2 = current;
            // 仅首次初始化 SDK，已初始化时直接回调就绪
            synchronized (AdManagerHolder.class) {
                // The lock is on the AdManagerHolder class, so the ready check and the init call
                // are serialized across every holder instance.
                if (!holder.ready) {
                    holder.getManager().init(ctx, holder, current);
                } else {
                    holder.onSdkReady();
                }
            }
        }

        // Every id reaches this switch, including 8240 after its init work; ids without a case,
        // and cases that break, return defaultValueFor(retType).
        AdManagerHolder holder = (AdManagerHolder) this;
        switch (fnId) {
            case 8101:
                // Returns a fixed version string whatever params hold.
                return "4.680.1550.0";

            case 8103: {
                Map param = (Map) DefaultValues.coerce(params.get(8006), Map.class, null);
                AdManager manager = holder.getManager();
                // 需切换线程或 SDK 未就绪时，交给线程池执行并限时等待结果
                if (manager.useWorkerThread || manager.sdkInstance == null) {
                    Future future = AdThreadPool.submit(new AdQueryTask(manager, param));
                    Map result = null;
                    try {
                        // Waits at most 1000 ms; a timeout, an exception from the task or a null
                        // result all leave result null, and null is what is returned.
                        Map fetched = (Map) future.get(1000L, TimeUnit.MILLISECONDS);
                        if (fetched != null) {
                            result = fetched;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return result;
                }
                // Direct path, taken only when the manager does not ask for a worker thread and
                // already holds an SDK instance.
                return AdManager.queryData(param);
            }

            case 8104: {
                try {
                    AdManager manager = holder.getManager();
                    // Same thread rule as 8103: the version is read directly when possible,
                    // otherwise it comes from an AdManagerCall in mode 1 on the pool.
                    if (!manager.useWorkerThread && manager.sdkInstance != null) {
                        return SDKStatus.getIntegrationSDKVersion();
                    }
                    Future future = AdThreadPool.submit(new AdManagerCall(manager, 1));
                    try {
                        // Waits 500 ms; a timeout, an exception or a null all give "0.0", and the
                        // outer catch turns any other Throwable into "0.0" as well.
                        String version = (String) future.get(500L, TimeUnit.MILLISECONDS);
                        if (version == null) {
                            return "0.0";
                        }
                        return version;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "0.0";
                    }
                } catch (Throwable e) {
                    return "0.0";
                }
            }

            case 8105: {
                SparseArray base = holder.config2.base;
                // Reads key 8411, the same entry logged during init, and returns the empty string
                // when base is null.
                return base != null ? (String) DefaultValues.coerce(base.get(8411), String.class, null) : "";
            }

            case 8124: {
                // Key 8517 replaces cfg.extra only when present; the aggregate is prepared again
                // either way before the config is pushed to the manager.
                Object data = DefaultValues.coerce(params.get(8517), Object.class, null);
                AdSdkConfig cfg = holder.config2;
                if (data != null) {
                    cfg.extra = SparseArrays.toSparseArray(data);
                }
                cfg.prepareAggregate();
                try {
                    AdManager manager = holder.getManager();
                    AdSdkConfig current = holder.config2;
                    // With a worker thread the config goes out as DispatchTask 19 on the pool,
                    // with no wait; otherwise applyConfig runs on this thread. Failures are only
                    // printed, and the case still returns the default value.
                    if (manager.useWorkerThread) {
                        AdThreadPool.execute(new DispatchTask(19, manager, current));
                    } else {
                        manager.applyConfig(current);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }

            case 8126: {
                AdManager manager = holder.getManager();
                // Stays 0 when the direct call throws, or when the pooled call fails, times out
                // after 500 ms or returns null.
                int shown = 0;
                if (!manager.useWorkerThread && manager.sdkInstance != null) {
                    try {
                        shown = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new AppDialogClickListener(manager));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    Future future = AdThreadPool.submit(new AdManagerCall(manager, 0));
                    try {
                        Integer value = (Integer) future.get(500L, TimeUnit.MILLISECONDS);
                        if (value != null) {
                            shown = value;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return shown;
            }

            default:
                break;
        }
        return DefaultValues.defaultValueFor(retType);
    }

    @Override
    public final Object call(int fnId, ValueSet args, Class retType) {
        // Only converts the ValueSet, so both entry points share one dispatcher.
        return applyFunction(fnId, SparseArrays.toSparseArray(args), retType);
    }

    /**
     * Both accessors return null; this bridge exposes no stored values.
     */
    @Override
    public final SparseArray get() {
        return null;
    }

    @Override
    public final ValueSet values() {
        return null;
    }

    /**
     * Reports a failed init with code 80000 and a fixed message. The same result array sits under
     * both -999902 and -99999979, and 8022 holds an AdResult built from that code and message.
     * Returns without doing anything when there is no init callback.
     */
    public final void reportInitFailure(String msg) {
        Function cb = config.getInitCallback();
        if (cb == null) return;
        SparseArray<Object> result = new SparseArray<>();
        result.put(-999903, Boolean.FALSE);
        result.put(-999900, 80000);
        result.put(-999901, "gdt init fail");
        SparseArray<Object> payload = new SparseArray<>();
        payload.put(-99999987, 8123);
        payload.put(-99999985, Void.class);
        payload.put(8022, new AdResult(false, 80000, "gdt init fail", SparseArrays.empty, 0));
        payload.put(-999902, result);
        payload.put(-99999979, result);
        cb.apply(payload);
    }

    /**
     * Sends type, created and finished under keys 8557, 8555 and 8556, in a payload prepared with
     * 8270; returns without sending when there is no init callback.
     */
    public final void reportStats(int type, long created, long finished) {
        Function cb = config.getInitCallback();
        if (cb == null) return;
        SparseArray<Object> payload = new SparseArray<>();
        AdEventReporter.getListenerCallback(8270, payload, -99999987, -99999985, Void.class);
        payload.put(8557, type);
        payload.put(8555, created);
        payload.put(8556, finished);
        cb.apply(payload);
    }

    /**
     * Sends a payload prepared with 8122 that carries this bridge under 8021; the 8240 branch
     * calls it directly when the holder is already ready.
     */
    public final void onSdkReady() {
        Function cb = config.getInitCallback();
        if (cb == null) return;
        SparseArray<Object> payload = new SparseArray<>();
        AdEventReporter.getListenerCallback(8122, payload, -99999987, -99999985, Void.class);
        payload.put(8021, this);
        cb.apply(payload);
    }
}

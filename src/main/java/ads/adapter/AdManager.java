package ads.adapter;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdManager;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.Map;

import ad.loader.AdManagerHolder;
import adconfig.AdSdkConfig;
import app.checks.DispatchTask;

/**
 * Sets up and starts the GDT SDK for the mediation layer and answers its SDK queries.
 * sdkInstance is the SDK's manager once the start was asked for; with useWorkerThread, SDK calls
 * go through the worker pool.
 */
public final class AdManager {
    public boolean useWorkerThread;
    public volatile GDTAdManager sdkInstance;
    /** The latest config, whose init callback hears the dialog button presses. */
    public AdSdkConfig adRequest;

    /** The GDT bidding data for the query's values. */
    public static Map queryData(Map params) {
        Map result = new HashMap();
        result.put("buyer_id", GDTAdSdk.getGDTAdManger().getBuyerId(params));
        return result;
    }

    public void init(Context context, AdManagerHolder holder, AdSdkConfig config) {
        adRequest = config;
        if (useWorkerThread) {
            AdThreadPool.execute(new DispatchTask(this, context, holder, config, 4));
        } else {
            load(context, holder, config);
        }
    }

    /** Inits the SDK with the config's app id and starts it; the holder hears the start result. */
    public void load(Context context, AdManagerHolder holder, AdSdkConfig config) {
        GDTAdSdk.initWithoutStart(context.getApplicationContext(), config.getAppId());
        sdkInstance = GDTAdSdk.getGDTAdManger();
        GDTAdSdk.start(new SdkStartListener(holder, System.currentTimeMillis()));
    }

    public void applyConfig(AdSdkConfig config) {
        adRequest = config;
    }
}

package adapter;

import android.content.Context;

import java.util.HashMap;
import java.util.function.Function;

import ad.slot.AdConfig;
import adbase.AdContext;
import ads.adapter.AdRequestConfig;
import ads.adapter.ExpressAdView;

/**
 * A GDT express ad load for a mediation loader: the loaded ad gets its own listener from loader.
 * requestMap holds the latest request per slot id.
 */
public final class AdRequestManager implements AdRequestConfig.ResultListener {
    public static final HashMap<String, AdRequestManager> requestMap = new HashMap<>();

    public final AdContext loader;

    public AdRequestManager(AdContext loader) {
        this.loader = loader;
    }

    public void request(Context context, AdConfig slot) {
        synchronized (requestMap) {
            requestMap.put(slot.getCodeId(), this);
        }
        AdRequestConfig config = new AdRequestConfig();
        config.express = true;
        config.listener = this;
        config.tag = slot;
        config.request(slot, context);
    }

    @Override
    public void success(Object ad, Object tag) {
        Function adCallback = loader.createCallback();
        if (ad instanceof ExpressAdView) {
            ((ExpressAdView) ad).callback = adCallback;
        }
        loader.onAdLoaded(ad, adCallback);
    }

    @Override
    public void fail(int code, String message) {
        loader.onLoadFailed(code, message);
    }
}

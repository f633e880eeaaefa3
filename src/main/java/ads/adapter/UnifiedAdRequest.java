package ads.adapter;

import android.content.Context;

import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ad.slot.AdConfig;
import adbase.AdContext;

/**
 * A GDT self-rendered native load for a mediation loader: each loaded ad gets its own listener
 * from loader and an AdActionHandler. requestMap holds the latest request per slot id.
 */
public final class UnifiedAdRequest {
    public static final HashMap<String, UnifiedAdRequest> requestMap = new HashMap<>();

    public final AdContext loader;
    public NativeAdOptions config;
    public WeakReference<Context> contextRef;
    public boolean preload;

    public UnifiedAdRequest(AdContext loader) {
        this.loader = loader;
    }

    public void request(Context context, AdConfig slot) {
        contextRef = new WeakReference<>(context);
        String codeId = slot.getCodeId();
        synchronized (requestMap) {
            requestMap.put(codeId, this);
        }
        new NativeUnifiedAD(context, codeId, new NativeAdLoadListener(this)).loadData(Math.max(slot.getAdCount(), 1));
    }
}

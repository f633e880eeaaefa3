package ad.loader;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.splash.SplashAD;

import ad.slot.AdConfig;
import ad.sdk.bridge.AdEventBinding;
import core.EventDispatcher;
import gdt.GdtSplashLoader;

/**
 * Splash loader (factory code 20007): fetches a GDT splash ad, whose callbacks an EventDispatcher
 * in splash mode (7) forwards to the load's bridge. Needs an Activity context, else error 80006.
 */
public final class CommentAdapter extends AdEventBinding {
    private static final int FETCH_TIMEOUT_MS = 3000;

    public GdtSplashLoader holder;

    @Override
    public final void loadAd(Context context, AdConfig adSlotValueSet) {
        if (!(context instanceof Activity)) {
            onLoadFail(80006, "context type error, context need activity");
            return;
        }
        this.adSlotValueSet = adSlotValueSet;
        GdtSplashLoader splash = new GdtSplashLoader();
        splash.activity = (Activity) context;
        splash.bridge = bridgeFunction;
        holder = splash;
        String codeId = adSlotValueSet != null ? adSlotValueSet.getCodeId() : null;
        new SplashAD(context, codeId, new EventDispatcher(splash, 7), FETCH_TIMEOUT_MS).fetchAdOnly();
    }
}

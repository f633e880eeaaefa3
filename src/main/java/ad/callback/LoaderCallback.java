/*
 * Runs one GDT load once the dispatcher has set holder and loader.bridgeFunction. execute uses
 * kind to choose which SDK ad to build, wires it to the holder's listeners and the bridge
 * function, then starts it. For splash, full-screen, interstitial and reward video, results come
 * back through those listeners. For the default express path they come back through success and
 * fail here, which wrap them into mediation messages for the same bridge function.
 */
package ad.callback;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import java.util.function.Function;

import ad.holder.AdTask;
import ad.holder.BannerHolder;
import ad.holder.ConfigHolder;
import ad.holder.FeedAdHolder;
import ad.sdk.bridge.AdEventBinding;
import ad.slot.AdConfig;
import ads.adapter.AdRequestConfig;
import ads.adapter.DialogKeyListener;
import ads.adapter.DiscoveryFragment;
import ads.adapter.MultiListenerAdapter;
import app.task.DispatchTask;
import core.EventDispatcher;
import gdt.GdtInterstitialAd;
import gdt.GdtSplashLoader;

/**
 * The real load of one GDT platform loader, run by the dispatcher with that loader's holder: kind
 * names the loader (4 draw, 5 splash, 6 full-screen video, 7 interstitial, 8 feed, 9 reward
 * video). It asks the GDT SDK for the ad with the holder's SDK listener, which reports to the
 * load's mediation callback; a template ad (draw, feed) is reported here. biddingType is the slot's
 * price mode: 1 client bidding (the ad's own eCPM is sent), 2 priced by level, 0 neither.
 */
public final class LoaderCallback implements AdTask, AdRequestConfig.ResultListener {
    /**
     * Fetch delay in milliseconds passed to the SplashAD constructor.
     */
    private static final int SPLASH_FETCH_MS = 3000;

    public final int kind;
    public final AdEventBinding loader;
    public final Context context;
    public final AdConfig slot;
    public int biddingType;
    /** The loader's holder of this load. */
    public Object holder;

    public LoaderCallback(int kind, AdEventBinding loader, Context context, AdConfig slot) {
        this.kind = kind;
        this.loader = loader;
        this.context = context;
        this.slot = slot;
    }

    /**
     * Delegates to the first constructor, taking slot and context in the other order.
     */
    public LoaderCallback(int kind, AdEventBinding loader, AdConfig slot, Context context) {
        this(kind, loader, context, slot);
    }

    @Override
    public void execute() {
        // Read once so every branch wires the same bridge; AdLoadDispatcher.dispatch sets it
        // before calling execute.
        Function bridge = loader.bridgeFunction;
        // A null slot yields a null code id, which the SDK constructors receive as is.
        String codeId = slot != null ? slot.getCodeId() : null;
        switch (kind) {
            case 5: {
                // Unlike the other kinds, this branch ignores holder and builds its own loader
                // object.
                GdtSplashLoader splash = new GdtSplashLoader();
                // A non-Activity context leaves activity null; the SplashAD is still built with
                // the plain context.
                splash.activity = context instanceof Activity ? (Activity) context : null;
                splash.bridge = bridge;
                // EventDispatcher kind 7 routes the SDK's splash callbacks to splash, and
                // fetchAdOnly loads without showing.
                splash.splashAD = new SplashAD(context, codeId, new EventDispatcher(splash, 7), SPLASH_FETCH_MS);
                splash.splashAD.fetchAdOnly();
                return;
            }
            case 6: {
                // The casts expect kind 6 to come with a ConfigHolder and an Activity context; any
                // other holder type or context throws ClassCastException here.
                ConfigHolder video = (ConfigHolder) holder;
                video.callback = bridge;
                video.bridge = bridge;
                video.adConfig = slot;
                video.interstitialAd = new UnifiedInterstitialAD((Activity) context, codeId, video.listener);
                video.interstitialAd.setMediaListener(new MultiListenerAdapter(video, 0));
                // run is called directly, so the task runs on the current thread after the ad and
                // its listeners are wired.
                new DispatchTask(17, video, context).run();
                return;
            }
            case 7: {
                BannerHolder interstitial = (BannerHolder) holder;
                interstitial.bridge = bridge;
                interstitial.activity = (Activity) context;
                // The wrapper holds the SDK interstitial, and the GdtInterstitialAd of kind 1 kept
                // in the holder points to that wrapper.
                DiscoveryFragment ad = new DiscoveryFragment();
                ad.ad = new UnifiedInterstitialAD(interstitial.activity, codeId, interstitial.listener);
                interstitial.ad = new GdtInterstitialAd(interstitial.activity, 1);
                interstitial.ad.interstitial = ad;
                new DispatchTask(20, ad, context).run();
                return;
            }
            case 9: {
                FeedAdHolder reward = (FeedAdHolder) holder;
                reward.callback = bridge;
                reward.video = new DialogKeyListener();
                reward.video.ad = new RewardVideoAD(context, codeId, reward.listener);
                // strategy keeps a reference back to this callback in the reward wrapper.
                reward.video.strategy = this;
                new DispatchTask(22, reward.video, context).run();
                return;
            }
            default: {
                // Kinds 4 and 8, and any unlisted kind, use an express template request with this
                // as listener, so success and fail below receive its outcome.
                AdRequestConfig request = new AdRequestConfig();
                request.express = true;
                request.listener = this;
                request.tag = slot;
                request.request(slot, context);
            }
        }
    }

    public boolean isBidding() {
        // Only 1 counts as client bidding; 0 and 2 return false, as isPriced is true only for 2.
        return biddingType == 1;
    }

    public boolean isPriced() {
        return biddingType == 2;
    }

    /** Hands the loaded ad to the mediation callback (60000, the ad under 50005). */
    public void report(Object ad, Function callback) {
        // With no callback, the loaded ad is dropped without any message.
        if (callback != null) {
            SparseArray<Object> message = new SparseArray<>();
            message.put(-99999987, 60000);
            message.put(-99999985, null);
            message.put(50005, ad);
            callback.apply(message);
        }
    }

    public void reportError(int code, String message) {
        // AdEventBinding.onLoadFail wraps code and message as event 60001 for bridgeFunction, and
        // sends nothing if that is null.
        loader.onLoadFail(code, message);
    }

    @Override
    public void success(Object ad, Object tag) {
        // The tag (the slot) is not used; the ad goes to the loader's current bridge function.
        report(ad, loader.bridgeFunction);
    }

    @Override
    public void fail(int code, String message) {
        reportError(code, message);
    }
}

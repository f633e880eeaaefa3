/*
 * Routes callbacks from several SDK listener interfaces, Gson serialization contexts and a message
 * bus to one wrapped target object, choosing how to treat that target from the integer mode fixed
 * at construction. Most ad callbacks cast target to a holder type, build an integer-keyed
 * SparseArray and pass it to that holder's bridge or callback function, skipping the call when the
 * bridge or callback is null. The bus modes keep a SerialMessageBus in target, so submit and post
 * push objects onto it and createObservable hands out a filtered, typed stream of them. Callers
 * must pair each constructor with only the callbacks that match its target type, because each
 * method casts target without checking and a mismatch throws ClassCastException.
 */
package core;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.oauth.sdkbqt.view.WebViewActivity;
import com.cicada.player.utils.Logger;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.sidesheet.SideSheetAccess;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.internal.bind.TreeTypeAdapterAccess;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import adapi.AdListener;
import logging.AdLog;
import banner.BannerAd;
import banner.NativeBanner;
import app.lifecycle.AdEventReporter;
import bus.BusState;
import bus.MessageBus;
import bus.SerialMessageBus;
import bus.SubscriberList;
import config.ConfigHolder;
import convert.Converters;
import debug.DebugLogger;
import app.ui.DeviceInfo;
import filter.PathFilter;
import fn.Transformer;
import gdt.GdtAdWrapper;
import ad.AdErrorWrapper;
import gdt.GdtExpressAd;
import gdt.GdtInterstitialAd;
import ad.holder.BannerHolder;
import gdt.GdtNativeItem;
import ad.VideoHolder;
import gdt.GdtSplashLoader;
import handlers.ItemHandler;
import hooks.AssemblyHooks;
import oauth.AuthCallback;
import oauthresult.AuthResponse;
import oauthresult.AuthResult;
import ops.CastFunction;
import ops.OperatorSource;
import pending.PendingTask;
import predicate.ClassPredicate;
import queue.TaskQueue;
import reader.ConfigDecoder;
import reader.ReaderStrategy;
import store.PluginStore;
import stream.EventSource;
import stream.EventStream;
import task.TaskCallback;
import util.DebugLog;
import util.ResultIntents;
import widget.WidgetCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public final class EventDispatcher implements NativeADMediaListener, NativeADUnifiedListener, UnifiedInterstitialMediaListener, UnifiedInterstitialADListener, NativeExpressMediaListener, SplashADListener, com.aliyun.utils.e_2, AuthCallback, BiddingListener, TaskCallback, JsonSerializationContext, JsonDeserializationContext, AdListener, WidgetCallback, NativeADEventListener {
    // Object the callbacks are forwarded to; its type depends on mode.
    public Object target;
    /**
     * Selects which branch a shared callback takes; set once by each constructor, with the ad
     * callbacks switching on values such as 2, 3, 4, 5 and 7 and the bidding callback on 13 to 18.
     */
    public int mode;
    /**
     * Shared mode-0 instance; volatile so the double-checked read in getInstance sees a fully
     * built object.
     */
    public static volatile EventDispatcher cachedInstance;
    /**
     * Shared mode-10 instance created on first request; since mode 10 skips both branches of the
     * int constructor, its target stays null.
     */
    public static EventDispatcher fallbackInstance;

    /**
     * Builds the int-mode dispatchers: mode 9 gets an empty Stack, mode 10 gets no target, and
     * every other value gets a fresh SerialMessageBus.
     */
    public EventDispatcher(int i) {
        mode = i;
        if (i != 9) {
            if (i != 10) {
                SubscriberList state = new SubscriberList();
                // The list is set to the EMPTY marker before BusState and the bus wrap it, so the
                // bus starts with no subscribers.
                state.lazySet(SubscriberList.EMPTY);
                BusState holder = new BusState(state);
                target = new SerialMessageBus(holder);
            }
        } else {
            target = new Stack<>();
        }
    }

    /**
     * Creates the mode-10 instance on the first call and returns the same object afterwards; this
     * path takes no lock.
     */
    public static EventDispatcher getFallbackInstance() {
        if (fallbackInstance == null) {
            fallbackInstance = new EventDispatcher(10);
        }
        return fallbackInstance;
    }

    /**
     * The unsynchronized first check skips the lock once the instance exists, and the second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static EventDispatcher getInstance() {
        if (cachedInstance == null) {
            synchronized (EventDispatcher.class) {
                if (cachedInstance == null) {
                    cachedInstance = new EventDispatcher(0);
                }
            }
        }
        return cachedInstance;
    }

    public EventDispatcher(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(materialButtonToggleGroup, 21);
        mode = 21;
    }

    /**
     * Mode 22 target for getWidth and getAvailableWidth, which read the sheet's sizes through
     * SideSheetAccess.
     */
    public EventDispatcher(SideSheetBehavior sideSheetBehavior) {
        this(sideSheetBehavior, 22);
        mode = 22;
    }

    /**
     * Mode 23 target for serialize and deserialize, which reach the adapter's Gson through
     * TreeTypeAdapterAccess.
     */
    public EventDispatcher(TreeTypeAdapter adapter) {
        this(adapter, 23);
        mode = 23;
    }

    /**
     * Mode 24 picks a ReaderStrategy variant from whether a stored plugin value decodes to
     * non-empty text and from the API level. Nothing stored leaves decoded null and gives variant
     * 0; a value that decodes to text gives variant 1 on API 26 or higher and variant 0 on API 25.
     */
    public EventDispatcher(Context context, String name) {
        this.mode = 24;
        String stored = PluginStore.read(context, name, "agc_plugin_", "crypto");
        String decoded = null;
        if (stored != null) {
            try {
                decoded = new String(ConfigDecoder.decode(stored), "utf-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                Log.e("ReaderStrategy", "UnsupportedEncodingException" + e.getMessage());
            }
        }
        // TextUtils.isEmpty treats both null and "" as empty, so a failed read and an empty decode
        // choose the same variant.
        if (TextUtils.isEmpty(decoded) || Build.VERSION.SDK_INT < 26) {
            this.target = new ReaderStrategy(context, name, 0);
        } else {
            this.target = new ReaderStrategy(context, name, 1);
        }
    }

    /**
     * General constructor the others delegate to; stores target and mode as given, with no check
     * that they fit each other.
     */
    public EventDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * OAuth success for the mode-12 WebViewActivity target: puts the response JSON in the extra,
     * sets the activity's f to true, returns RESULT_OK (-1) and finishes the activity.
     */
    @Override
    public final void onSuccess(AuthResult authResult) {
        Intent intent = new Intent();
        intent.putExtra("extra_oauth_result_json", ((AuthResponse) authResult).json.toString());
        ((WebViewActivity) this.target).f = true;
        ((WebViewActivity) this.target).setResult(-1, intent);
        ((WebViewActivity) this.target).finish();
    }

    /**
     * Failure returns RESULT_CANCELED (0) with an intent built from the result's code and message,
     * and leaves f untouched.
     */
    @Override
    public final void onFailure(AuthResult authResult) {
        AuthResult result = (AuthResponse) authResult;
        Intent intent = ResultIntents.errorIntent(result.code, result.getMessage());
        ((WebViewActivity) this.target).setResult(0, intent);
        ((WebViewActivity) this.target).finish();
    }

    /**
     * Both serialize overloads and deserialize delegate to the Gson instance held by the wrapped
     * TreeTypeAdapter, so nested values go through the same registered adapters as the outer call.
     */
    @Override
    public final JsonElement serialize(Object obj) {
        return TreeTypeAdapterAccess.gson((TreeTypeAdapter) this.target).toJsonTree(obj);
    }

    @Override
    public final JsonElement serialize(Object obj, Type type) {
        return TreeTypeAdapterAccess.gson((TreeTypeAdapter) this.target).toJsonTree(obj, type);
    }

    @Override
    public final Object deserialize(JsonElement jsonElement, Type type) {
        return TreeTypeAdapterAccess.gson((TreeTypeAdapter) this.target).fromJson(jsonElement, type);
    }

    /**
     * Divides a usage figure given as text by the number of entries PathFilter(1) accepts in the
     * CPU directory and stores the truncated int in the target's field a. Example: "350" with 4
     * entries gives 87.5, stored as 87.
     */
    @Override
    public final void a(String str) {
        try {
            // Non-numeric text makes parseFloat throw; the outer catch swallows it, so field a
            // keeps its previous value and nothing is logged.
            float f = Float.parseFloat(str);
            // The reported usage covers all cores, so it is divided by the core count.
            int cpuCount = 1;
            // If the listing throws, including when listFiles returns null and reading its length
            // fails, cpuCount stays 1 and the raw value is stored undivided.
            try {
                cpuCount = new File("/sys/devices/system/cpu/").listFiles(new PathFilter(1)).length;
            } catch (Exception unused) {
            }
            ((com.aliyun.utils.f_2) this.target).a = (int) (f / cpuCount);
            Logger.v("c", "getCpuUsageAfter25 mMyPidPercent update " + ((com.aliyun.utils.f_2) this.target).a);
        } catch (Exception unused2) {
        }
    }

    /**
     * Needs a Context target; passes null as the second argument to DeviceInfo.getDeviceId.
     */
    public final String getDeviceId() {
        return DeviceInfo.getDeviceId((Context) this.target, null);
    }

    /**
     * Only logs. Modes 14, 16 and 18 use the win label; 13, 15, 17 and any other mode use the loss
     * label. The success flag and message are logged as given, and the extra map is ignored.
     */
    @Override
    public final void onBiddingResult(boolean success, String msg, HashMap extra) {
        switch (this.mode) {
            case 13:
                DebugLogger.log("baidu-onBiddingResult-loss: ", success, "msg: ", msg);
                break;
            case 14:
                DebugLogger.log("baidu-onBiddingResult-win: ", success, "msg: ", msg);
                break;
            case 15:
                DebugLogger.log("baidu-onBiddingResult-loss: ", success, "msg: ", msg);
                break;
            case 16:
                DebugLogger.log("baidu-onBiddingResult-win: ", success, "msg: ", msg);
                break;
            case 17:
                DebugLogger.log("baidu-onBiddingResult-loss: ", success, "msg: ", msg);
                break;
            case 18:
                DebugLogger.log("baidu-onBiddingResult-win: ", success, "msg: ", msg);
                break;
            default:
                DebugLogger.log("baidu-onBiddingResult-loss: ", success, "msg: ", msg);
                break;
        }
    }

    /**
     * Runs the queue's pending task when one is set; a null pendingTask makes the call a no-op.
     */
    @Override
    public final void flushPending() {
        PendingTask pendingTask = ((TaskQueue) this.target).pendingTask;
        if (pendingTask != null) {
            pendingTask.flush();
        }
    }

    /**
     * Width left beside the sheet's child after its inner margin, clamped at zero. Example: parent
     * 1080, child 800 and margin 16 give 264; a child of 1100 would give -36, so 0 is returned.
     */
    public final int getAvailableWidth() {
        return Math.max(0, getWidth() - SideSheetAccess.childWidth((SideSheetBehavior) this.target) - SideSheetAccess.innerMargin((SideSheetBehavior) this.target));
    }

    public final int getWidth() {
        return SideSheetAccess.parentWidth((SideSheetBehavior) this.target);
    }

    /**
     * Mode 1 target is whatever Converters.wrap builds from the holder's value.
     */
    public EventDispatcher(ConfigHolder configHolder) {
        this.mode = 1;
        this.target = Converters.wrap(configHolder.value);
    }

    /**
     * Requires a MessageBus target, as built by the int constructor for modes other than 9 and 10;
     * post is only an alias for this method.
     */
    public final void submit(Object obj) {
        ((MessageBus) this.target).post(obj);
    }

    public final void post(Object obj) {
        submit(obj);
    }

    /**
     * Builds a stream of events selected by cls. The bus goes first through an operator stage
     * built with a ClassPredicate for cls and then through a stage built with a CastFunction for
     * cls, so the predicate stage always sits upstream of the cast.
     */
    public final <T> EventStream<T> createObservable(Class<T> cls) {
        MessageBus subject = (MessageBus) this.target;
        // getClass acts as a null check: a null target, as in mode 10, throws NullPointerException
        // here before any stage is built.
        subject.getClass();
        ClassPredicate selector = new ClassPredicate(cls, 5);
        EventSource upstream = new OperatorSource(subject, selector, 0);
        // When a global assembly hook is installed, each stage is passed through it and the hook's
        // return value replaces that stage; the hook is read again before the second stage.
        Transformer strategy = AssemblyHooks.assemblyHook;
        if (strategy != null) {
            upstream = (EventSource) strategy.transform(upstream);
        }
        CastFunction elementClass = new CastFunction(cls);
        EventSource upstream2 = new OperatorSource(upstream, elementClass, 1);
        Transformer strategy2 = AssemblyHooks.assemblyHook;
        if (strategy2 != null) {
            upstream2 = (EventSource) strategy2.transform(upstream2);
        }
        // The stream wraps the last, possibly hooked, cast stage, so subscribers receive values
        // typed as T.
        return new EventStream(upstream2);
    }

    /**
     * Mode 12 target for the onSuccess and onFailure OAuth callbacks.
     */
    public EventDispatcher(WebViewActivity webViewActivity) {
        this.mode = 12;
        this.target = webViewActivity;
    }

    /**
     * Tick and status-change events, like the other empty callbacks in this class, are accepted
     * and dropped.
     */
    @Override
    public final void onADTick(long millis) {
    }

    @Override
    public final void onADStatusChanged() {
    }

    /**
     * Splash target: reports event 60013 through the loaded wrapper's bridge; nothing is sent if
     * no ad has loaded yet or the wrapper has no bridge.
     */
    @Override
    public final void onADDismissed() {
        AdLog.log("onADDismissed");
        if (((GdtSplashLoader) this.target).ad != null) {
            GdtAdWrapper wrapper = ((GdtSplashLoader) this.target).ad;
            if (wrapper.bridge != null) {
                SparseArray keyValuePairs = new SparseArray();
                AdEventReporter.putEvent(60013, keyValuePairs, -99999987, -99999985, Void.class);
                wrapper.bridge.apply(keyValuePairs);
            }
        }
    }

    @Override
    public final void onADExposed() {
        ((BannerAd) this.target).handleExposure();
    }

    /**
     * Mode 5 forwards the click to the banner holder's ad, mode 7 sends event 60004 through the
     * splash wrapper's bridge, and every other mode needs a BannerAd target.
     */
    @Override
    public final void onADClicked() {
        switch (this.mode) {
            case 5:
                AdLog.log("onADClicked");
                if (((BannerHolder) this.target).ad != null) {
                    ((BannerHolder) this.target).ad.reportClick();
                }
                break;
            case 7:
                AdLog.log("onADClicked");
                if (((GdtSplashLoader) this.target).ad != null) {
                    GdtAdWrapper wrapper = ((GdtSplashLoader) this.target).ad;
                    if (wrapper.bridge != null) {
                        SparseArray keyValuePairs = new SparseArray();
                        AdEventReporter.putEvent(60004, keyValuePairs, -99999987, -99999985, Void.class);
                        wrapper.bridge.apply(keyValuePairs);
                    }
                }
                break;
            default:
                ((BannerAd) this.target).handleClick();
                break;
        }
    }

    /**
     * Splash load: reports event 60000 with the wrapper under key 50005 and the expiry timestamp
     * under 50012.
     */
    @Override
    public final void onADLoaded(long expireTimestamp) {
        AdLog.log("onADLoaded expireTimestamp = " + expireTimestamp);
        // Without a splash bridge nothing is reported and no wrapper is created, so later dismiss,
        // click and exposure callbacks also send nothing.
        if (((GdtSplashLoader) this.target).bridge != null) {
            // The wrapper is created only on the first load; a repeated load reports the same
            // object again.
            if (((GdtSplashLoader) this.target).ad == null) {
                GdtSplashLoader adData = (GdtSplashLoader) this.target;
                adData.ad = new GdtAdWrapper(adData.activity, adData);
            }
            SparseArray keyValuePairs = new SparseArray();
            keyValuePairs.put(-99999987, 60000);
            keyValuePairs.put(-99999985, null);
            keyValuePairs.put(50005, ((GdtSplashLoader) this.target).ad);
            keyValuePairs.put(50012, Long.valueOf(expireTimestamp));
            ((GdtSplashLoader) this.target).bridge.apply(keyValuePairs);
        }
    }

    /**
     * Needs a BannerHolder target; a close that arrives before the holder has an ad is ignored.
     */
    @Override
    public final void onADClosed() {
        AdLog.log("onADClose");
        if (((BannerHolder) this.target).ad != null) {
            ((BannerHolder) this.target).ad.reportClose();
        }
    }

    @Override
    public final void onADPresent() {
    }

    /**
     * Mode 2 sends event 60018 to the video holder's callback, mode 4 ignores the start, and every
     * other mode only logs a warning after casting target to NativeBanner.
     */
    @Override
    public final void onVideoStart() {
        switch (this.mode) {
            case 2:
                AdLog.log("onVideoStart");
                if (((VideoHolder) this.target).callback != null) {
                    SparseArray keyValuePairs = new SparseArray();
                    AdEventReporter.putEvent(60018, keyValuePairs, -99999987, -99999985, Void.class);
                    ((VideoHolder) this.target).callback.apply(keyValuePairs);
                }
                break;
            case 4:
                break;
            default:
                ((NativeBanner) this.target).getClass();
                DebugLog.warn("GdtBanner-gdtNativeAd", "onVideoStart");
                break;
        }
    }

    /**
     * Only mode 2 reports, as event 60020; every other mode does nothing, NativeBanner targets
     * included.
     */
    @Override
    public final void onVideoResume() {
        switch (this.mode) {
            case 2:
                AdLog.log("onVideoResume");
                if (((VideoHolder) this.target).callback != null) {
                    SparseArray keyValuePairs = new SparseArray();
                    AdEventReporter.putEvent(60020, keyValuePairs, -99999987, -99999985, Void.class);
                    ((VideoHolder) this.target).callback.apply(keyValuePairs);
                }
            default:
        }
    }

    /**
     * Modes 2 and 4 ignore init; the rest log a warning for a NativeBanner target.
     */
    @Override
    public final void onVideoInit() {
        switch (this.mode) {
            case 2:
            case 4:
                break;
            default:
                ((NativeBanner) this.target).getClass();
                DebugLog.warn("GdtBanner-gdtNativeAd", "onVideoInit: ");
                break;
        }
    }

    /**
     * Only mode 2 is ignored here; every other mode takes the NativeBanner warning branch.
     */
    @Override
    public final void onVideoLoaded(int progress) {
        switch (this.mode) {
            case 2:
                break;
            default:
                ((NativeBanner) this.target).getClass();
                DebugLog.warn("GdtBanner-gdtNativeAd", "onVideoLoaded: ");
                break;
        }
    }

    @Override
    public final void onVideoPageClose() {
    }

    @Override
    public final void onVideoPageOpen() {
    }

    @Override
    public final void onVideoStop() {
        switch (this.mode) {
            case 2:
                break;
            default:
                ((NativeBanner) this.target).getClass();
                DebugLog.warn("GdtBanner-gdtNativeAd", "onVideoStop");
                break;
        }
    }

    @Override
    public final void onVideoStart(NativeExpressADView nativeExpressADView) {
    }

    /**
     * Both reporting modes send code 60010 with the SDK error wrapped in an AdErrorWrapper under
     * key 50006: mode 2 to the video holder's callback, mode 4 to the interstitial's bridge. Other
     * modes drop the error.
     */
    @Override
    public final void onVideoError(AdError adError) {
        Integer errorCode = 60010;
        switch (this.mode) {
            case 2:
                AdLog.log("onVideoError adError = " + adError);
                if (((VideoHolder) this.target).callback != null) {
                    SparseArray call = AdEventReporter.buildArgs(-99999987, errorCode, -99999985, Void.class);
                    call.put(50006, new AdErrorWrapper(adError));
                    ((VideoHolder) this.target).callback.apply(call);
                }
                break;
            case 4:
                AdLog.log("onVideoError adError = " + adError);
                if (((GdtInterstitialAd) this.target).bridge != null) {
                    SparseArray call2 = AdEventReporter.buildArgs(-99999987, errorCode, -99999985, Void.class);
                    call2.put(50006, new AdErrorWrapper(adError));
                    ((GdtInterstitialAd) this.target).bridge.apply(call2);
                }
                break;
        }
    }

    @Override
    public final void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
    }

    /**
     * Sends code 60001 and the wrapped error under key 50006 to the bridge the mode selects: mode
     * 3 a GdtAdWrapper, mode 5 a BannerHolder, any other a GdtSplashLoader. Only the log text
     * differs for mode 5.
     */
    @Override
    public final void onNoAD(AdError adError) {
        Integer errorCode = 60001;
        switch (this.mode) {
            case 3:
                AdLog.log("onNoAD adError = " + adError);
                if (((GdtAdWrapper) this.target).bridge != null) {
                    SparseArray keyValuePairs = new SparseArray();
                    keyValuePairs.put(-99999987, errorCode);
                    keyValuePairs.put(-99999985, null);
                    keyValuePairs.put(50006, new AdErrorWrapper(adError));
                    ((GdtAdWrapper) this.target).bridge.apply(keyValuePairs);
                }
                break;
            case 5:
                AdLog.log("adnOnError adError = " + adError);
                if (((BannerHolder) this.target).bridge != null) {
                    SparseArray keyValuePairs2 = new SparseArray();
                    keyValuePairs2.put(-99999987, errorCode);
                    keyValuePairs2.put(-99999985, null);
                    keyValuePairs2.put(50006, new AdErrorWrapper(adError));
                    ((BannerHolder) this.target).bridge.apply(keyValuePairs2);
                }
                break;
            default:
                AdLog.log("onNoAD adError = " + adError);
                if (((GdtSplashLoader) this.target).bridge != null) {
                    SparseArray keyValuePairs3 = new SparseArray();
                    keyValuePairs3.put(-99999987, errorCode);
                    keyValuePairs3.put(-99999985, null);
                    keyValuePairs3.put(50006, new AdErrorWrapper(adError));
                    ((GdtSplashLoader) this.target).bridge.apply(keyValuePairs3);
                }
                break;
        }
    }

    @Override
    public final void onVideoCached(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public final void onVideoInit(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public final void onVideoLoading(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public final void onVideoPageClose(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public final void onVideoPause(NativeExpressADView nativeExpressADView) {
    }

    /**
     * Only mode 2 reports a pause, as event 60019.
     */
    @Override
    public final void onVideoPause() {
        switch (this.mode) {
            case 2:
                AdLog.log("onVideoPause");
                if (((VideoHolder) this.target).callback != null) {
                    SparseArray keyValuePairs = new SparseArray();
                    AdEventReporter.putEvent(60019, keyValuePairs, -99999987, -99999985, Void.class);
                    ((VideoHolder) this.target).callback.apply(keyValuePairs);
                }
                break;
        }
    }

    /**
     * Same code 60010 and key 50006 as the other error paths, but key -99999985 holds Void.class
     * here, where onNoAD puts null.
     */
    @Override
    public final void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        AdLog.log("onVideoError nativeExpressADView = " + nativeExpressADView + " adError = " + adError);
        if (((GdtExpressAd) this.target).bridge != null) {
            SparseArray keyValuePairs = new SparseArray();
            keyValuePairs.put(-99999987, 60010);
            keyValuePairs.put(-99999985, Void.class);
            keyValuePairs.put(50006, new AdErrorWrapper(adError));
            ((GdtExpressAd) this.target).bridge.apply(keyValuePairs);
        }
    }

    @Override
    public final void onADError(AdError adError) {
    }

    /**
     * Both completion overloads send event 60005: this one from a GdtExpressAd target, the
     * no-argument one from a GdtInterstitialAd target. onVideoCompleted sends the same code for
     * mode 2.
     */
    @Override
    public final void onVideoComplete(NativeExpressADView nativeExpressADView) {
        AdLog.log("onVideoComplete nativeExpressADView = " + nativeExpressADView);
        if (((GdtExpressAd) this.target).bridge != null) {
            SparseArray keyValuePairs = new SparseArray();
            AdEventReporter.putEvent(60005, keyValuePairs, -99999987, -99999985, Void.class);
            ((GdtExpressAd) this.target).bridge.apply(keyValuePairs);
        }
    }

    @Override
    public final void onVideoComplete() {
        AdLog.log("onVideoComplete");
        if (((GdtInterstitialAd) this.target).bridge != null) {
            SparseArray keyValuePairs = new SparseArray();
            AdEventReporter.putEvent(60005, keyValuePairs, -99999987, -99999985, Void.class);
            ((GdtInterstitialAd) this.target).bridge.apply(keyValuePairs);
        }
    }

    /**
     * An open event reaches the banner holder's ad only when the holder already has one.
     */
    @Override
    public final void onADOpened() {
        AdLog.log("onADOpened");
        if (((BannerHolder) this.target).ad != null) {
            ((BannerHolder) this.target).ad.reportOpen();
        }
    }

    /**
     * Native list load: a null list or a missing bridge reports nothing, while an empty list still
     * reports 60000 with an empty list under key 50015.
     */
    @Override
    public final void onADLoaded(List list) {
        AdLog.log(new StringBuilder("onADLoaded native list = ").append(list).append(" list.size = ").append(list != null ? list.size() : 0).toString());
        if (((GdtAdWrapper) this.target).bridge != null && list != null) {
            SparseArray keyValuePairs = new SparseArray();
            keyValuePairs.put(-99999987, 60000);
            keyValuePairs.put(-99999985, null);
            // Each SDK item becomes a GdtNativeItem marked not rendered, with an ItemHandler that
            // refers back to the item, in input order; sizing the list to list.size() avoids
            // regrowth.
            ArrayList arrayList = new ArrayList(list.size());
            for (NativeUnifiedADData data : (List<NativeUnifiedADData>) list) {
                GdtNativeItem item = new GdtNativeItem();
                item.rendered = false;
                item.handler = new ItemHandler(item, 3);
                item.data = data;
                arrayList.add(item);
            }
            keyValuePairs.put(50015, arrayList);
            ((GdtAdWrapper) this.target).bridge.apply(keyValuePairs);
        }
    }

    @Override
    public final void onVideoCompleted() {
        switch (this.mode) {
            case 2:
                AdLog.log("onVideoCompleted");
                if (((VideoHolder) this.target).callback != null) {
                    SparseArray keyValuePairs = new SparseArray();
                    AdEventReporter.putEvent(60005, keyValuePairs, -99999987, -99999985, Void.class);
                    ((VideoHolder) this.target).callback.apply(keyValuePairs);
                }
                break;
        }
    }

    @Override
    public final void onVideoLoading() {
        switch (this.mode) {
            case 2:
            case 4:
                break;
            default:
                ((NativeBanner) this.target).getClass();
                DebugLog.warn("GdtBanner-gdtNativeAd", "onVideoLoading: ");
                break;
        }
    }

    @Override
    public final void onVideoReady(NativeExpressADView nativeExpressADView, long duration) {
    }

    @Override
    public final void onVideoReady(long duration) {
    }

    /**
     * Interstitial arrival: creates the holder's ad once, passing the activity and 1, then sends
     * 60008 with that ad under key 50005. Without a bridge nothing is created.
     */
    @Override
    public final void onADReceive() {
        AdLog.log("adn onADReceive");
        if (((BannerHolder) this.target).bridge != null) {
            if (((BannerHolder) this.target).ad == null) {
                BannerHolder adData = (BannerHolder) this.target;
                adData.ad = new GdtInterstitialAd(adData.activity, 1);
            }
            SparseArray keyValuePairs = new SparseArray();
            keyValuePairs.put(-99999987, 60008);
            keyValuePairs.put(-99999985, null);
            keyValuePairs.put(50005, ((BannerHolder) this.target).ad);
            ((BannerHolder) this.target).bridge.apply(keyValuePairs);
        }
    }

    @Override
    public final void onVideoCached() {
    }

    /**
     * Mode 2 hands the click to the video holder's notifyClicked; other modes log a warning for a
     * NativeBanner target.
     */
    @Override
    public final void onVideoClicked() {
        switch (this.mode) {
            case 2:
                AdLog.log("onVideoCompleted");
                ((VideoHolder) this.target).notifyClicked();
                break;
            default:
                ((NativeBanner) this.target).getClass();
                DebugLog.warn("GdtBanner-gdtNativeAd", "onVideoClicked");
                break;
        }
    }

    /**
     * Reports 60012 through the interstitial's own bridge rather than the holder's, so both the
     * holder's ad and that ad's bridge must be set.
     */
    @Override
    public final void onADLeftApplication() {
        AdLog.log("onADLeftApplication");
        if (((BannerHolder) this.target).ad != null && ((BannerHolder) this.target).ad.bridge != null) {
            GdtInterstitialAd interstitialAd = ((BannerHolder) this.target).ad;
            SparseArray keyValuePairs = new SparseArray();
            AdEventReporter.putEvent(60012, keyValuePairs, -99999987, -99999985, Void.class);
            interstitialAd.bridge.apply(keyValuePairs);
        }
    }

    @Override
    public final void onVideoReady() {
        switch (this.mode) {
            case 2:
                break;
            default:
                ((NativeBanner) this.target).getClass();
                DebugLog.warn("GdtBanner-gdtNativeAd", "onVideoReady");
                break;
        }
    }

    @Override
    public final void onRenderFail() {
    }

    @Override
    public final void onRenderSuccess() {
    }

    /**
     * Mode 5 forwards the exposure to the banner holder's ad; any other mode is treated as a
     * splash target and sends 60009 through its wrapper's bridge.
     */
    @Override
    public final void onADExposure() {
        switch (this.mode) {
            case 5:
                AdLog.log("onADExposure");
                if (((BannerHolder) this.target).ad != null) {
                    ((BannerHolder) this.target).ad.reportExposure();
                }
                break;
            default:
                AdLog.log("onADExposure");
                if (((GdtSplashLoader) this.target).ad != null) {
                    GdtAdWrapper wrapper = ((GdtSplashLoader) this.target).ad;
                    if (wrapper.bridge != null) {
                        SparseArray keyValuePairs = new SparseArray();
                        AdEventReporter.putEvent(60009, keyValuePairs, -99999987, -99999985, Void.class);
                        wrapper.bridge.apply(keyValuePairs);
                    }
                }
                break;
        }
    }
}

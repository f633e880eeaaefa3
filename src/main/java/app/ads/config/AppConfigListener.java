/*
 * Adapts one target object to many callback interfaces from ad, payment, picker, layout, JSON and
 * analytics libraries, choosing behaviour by the integer type given at construction. Each callback
 * casts target to the class its type implies, then forwards the event to that object's listener or
 * callback, often packing an event code and payload into a SparseArray under fixed integer keys.
 * The InputStream constructor (type 20) instead parses a JSON configuration, merges in the entry
 * for one package name, and serves path lookups through getString. Other modes count down a latch
 * (type 21) or delete or move analytics events between SQLite files (types 28 and 29). Calling a
 * callback on an instance whose target has another class throws ClassCastException, so each
 * instance must only be registered where its type fits.
 */
package app.ads.config;

import logging.AdLog;
import event.EventTracker;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import cc.youshu.gongdu.R;

import com.alipay.sdk.app.PayTask;
import com.aliyun.utils.c_2;
import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.oauth.sdkbqt.view.WebViewActivity;
import com.google.android.material.appbar.AppBarAccess;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonIOException;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.util.AdError;
import com.umeng.commonsdk.utils.FileLockCallback;

import task.Base64Utils;
import task.TaskListener;

import base.BannerAdapter2;

import app.core.AppLog;
import app.checks.FileUtils;
import app.checks.StatUtils;
import ui.ToastUtils;

import factory.ConfigurableService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import comment.CommentAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.AdErrorWrapper;
import ad.FeedAdItem;
import ad.InterstitialAdHolder;
import ad.NativeAdItem;
import ad.NativeAdLoader;
import ad.RewardAdInteraction;
import ad.RewardVideoAdHolder;
import ad.VideoHolder;

import core.EventDispatcher;

import ads.adapter.GdtBannerHelper;
import ads.adapter.SuperShortVideoHolder;

import listeners.NativeInteractionListener;

import com.luck.picture.lib.basic.PictureCommonFragment;
import ui.ConfigHolder;
import app.picker.TaskRunner;

import result.ResultListener;
import core.Callback;
import media.PermissionResult;
import ad.slot.AdConfig;
import app.lifecycle.AdEventReporter;
import app.util.JsonBuilder;
import loader.AdLoadDispatcher;

import analytics.AnalyticsHolder;
import analytics.AnalyticsStore;
import app.local.DataManager;
import analytics.DatabaseHelper;
import analytics.DbConfig;
import analytics.EventRecord;

public final class AppConfigListener implements NativeADUnifiedListener, NativeExpressMediaListener, NativeADEventListener, UnifiedInterstitialADListener, RewardVideoADListener, NativeInteractionListener, c_2, BiddingListener, OnApplyWindowInsetsListener, ConfigurableService, Callback, Base64Utils, TaskListener, ResultListener, ActivityResultCallback, CommentAdapter, ADRewardListener, FileLockCallback {
    /**
     * Selects the branch taken by callbacks that serve several target kinds; it is public and not
     * final, so changing it after registration changes how later events are routed.
     */
    public int type;
    /**
     * The object every callback acts on; its runtime class must match type, because methods cast
     * it without checking.
     */
    public final Object target;

    /**
     * Stores the target as given with no check; the cast happens only when a callback fires.
     */
    public AppConfigListener(Object Target, int Type) {
        super();
        type = Type;
        target = Target;
    }

    /**
     * Creates its own target: type 21 gets a latch with count one for onSuccess(Object) and fail
     * to release, any other type gets an empty CopyOnWriteArrayList.
     */
    public AppConfigListener(int Type) {
        super();
        type = Type;
        switch (type) {
            case 21:
                target = new CountDownLatch(1);
                break;
            default:
                target = new CopyOnWriteArrayList();
                break;
        }
    }

    // 实例化
    public AppConfigListener(InputStream is, String packageName) {
        super();
        // Type 20 marks the instance as a config holder, so toString reports a hash of the JSON
        // text.
        type = 20;
        // A null stream yields an empty object, so the appInfos lookup below throws JSONException,
        // which is caught and leaves the config empty.
        JSONObject configSource = (is != null) ? this.createJsonFromInputStream(is) : new JSONObject();
        target = configSource;
        try {
            // 1.1、获取当前包名对应的APP的配置
            JSONArray array = ((JSONObject) target).getJSONArray("appInfos");
            JSONObject appInfoResult = null;
            // Takes the first entry whose package_name equals packageName exactly; an entry
            // without package_name throws and ends the merge, keeping the config as it stands.
            for (int i = 0; i < array.length(); i++) {
                JSONObject appInfo = array.getJSONObject(i);
                if (appInfo.getString("package_name").equals(packageName)) {
                    appInfoResult = appInfo;
                    break;
                }
            }
            // With no matching entry the parsed file is kept as read, with no per-app values
            // applied.
            if (appInfoResult == null) {
                return;
            }

            // 1.2、更新配置，并且只获取APP中有的值
            String version = this.getString("/configuration_version", "");
            BigDecimal vBigD = new BigDecimal("0.0");
            try {
                // Going through double and then BigDecimal lets compareTo ignore scale, so "2",
                // "2.0" and "2.00" all count as version 2.
                vBigD = BigDecimal.valueOf(Double.parseDouble(version));
            } catch (NumberFormatException e) {
                Log.d("InputStreamReader", "configuration_version to double error");
            }
            // Exactly 2.0 copies only app_id into the existing client object, 3.0 or above merges
            // every other field, and anything else, such as 2.5 or 1.0, applies nothing. A missing
            // client object throws JSONException, caught below.
            if (vBigD.compareTo(new BigDecimal("2.0")) == 0) {
                ((JSONObject) target).getJSONObject("client").put("app_id", appInfoResult.getString("app_id"));
            } else if (vBigD.compareTo(new BigDecimal("3.0")) >= 0) {
                Iterator<String> keys = appInfoResult.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // package_name only selects the entry, so it is not copied into the config.
                    if (!"package_name".equals(key)) {
                        AppConfigListener.putConfigValue(key, appInfoResult.get(key), ((JSONObject) target));
                    }
                }
            }
        } catch (JSONException e) {
            Log.d("InputStreamReader", "JSONException when reading the 'appInfos' from InputStream.");
        }
    }

    // 2. 读取本地json配置
    private JSONObject createJsonFromInputStream(InputStream is) {
        try {
            // Reads the whole stream into one string before parsing; a read or parse failure is
            // logged and falls through to an empty object.
            String jsonString = AdLoadDispatcher.readString(is);
            return new JSONObject(jsonString);
        } catch (IOException e) {
            Log.e("InputStreamReader", "IOException when reading the 'Config' from InputStream.");
        } catch (JSONException e) {
            Log.e("InputStreamReader", "JSONException when reading the 'Config' from InputStream.");
        }
        return new JSONObject();
    }

    // 递归写入配置：JSONObject 的值按层级合并到对应的子对象中
    public static void putConfigValue(String key, Object value, JSONObject config) throws JSONException {
        // A null key, value or config makes the call a no-op.
        if (key != null && value != null && config != null) {
            // A nested object is not stored whole: each child is merged into the object config
            // already holds under key, so sibling keys survive. Example: key "client" with value
            // {"a":1} sets client.a to 1 and keeps client.b. If config has no object under key,
            // getJSONObject throws JSONException to the caller.
            if (value instanceof JSONObject) {
                JSONObject valueObject = (JSONObject) value;
                Iterator<String> keys = valueObject.keys();
                while (keys.hasNext()) {
                    String childKey = keys.next();
                    putConfigValue(childKey, valueObject.get(childKey), config.getJSONObject(key));
                }
            } else {
                // Non-object values, arrays included, replace whatever was stored under key.
                config.put(key, value);
            }
        }
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void close() {
        // Type 7 wraps a payment task and only hides its loading view; every other type treats
        // target as a web view activity and finishes it with result code 0 and a result built from
        // -205.
        switch (type) {
            case 7:
                ((PayTask) target).dismissLoading();
                break;
            default:
                WebViewActivity activity = (WebViewActivity) target;
                activity.setResult(0, FileUtils.buildResult(-205, ""));
                activity.finish();
                break;
        }
    }

    @Override
    public void onADClicked() {
        // Types 3 and 5 let the ad item handle the click itself, type 4 notifies the
        // interstitial's listener, type 25 delegates to the banner helper, and any other type
        // sends event 1009 through the helper's bridge.
        switch (type) {
            case 3:
                AdLog.log("onADClicked");
                ((NativeAdItem) target).onClicked();
                break;
            case 4:
                AdLog.log("onADClicked");
                InterstitialAdHolder bannerNotice = (InterstitialAdHolder) target;
                if (bannerNotice.listener != null) {
					bannerNotice.listener.onClick();
                }
                break;
            case 5:
                AdLog.log("onADClicked");
                ((FeedAdItem) target).onClicked();
                break;
            case 25:
                ((GdtBannerHelper) target).onClicked();
                break;
            default:
                GdtBannerHelper gdtBannerHelper = (GdtBannerHelper) target;
                if (gdtBannerHelper.bridge != null) {
                    SparseArray<Object> result = new SparseArray<>();
                    // putEvent fills the array in one call; nothing is sent when bridge is null.
                    AdEventReporter.putEvent(1009, result, -99999987,  -99999985,Void.class);
					gdtBannerHelper.bridge.apply(result);
                }
                break;
        }
    }

    /**
     * This and the other empty overrides accept the SDK callback and ignore it.
     */
    @Override
    public void onADError(AdError adError) {
    }

    @Override
    public void onADExposure() {
        // Treats target as an interstitial holder whatever the type, forwarding exposure to its
        // listener when one is set.
        AdLog.log("onADExposure");
        InterstitialAdHolder bannerNotice = (InterstitialAdHolder) target;
        if (bannerNotice.listener != null) {
            bannerNotice.listener.onExposure();
        }
    }

    @Override
    public void onADStatusChanged() {
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> adList) {
        // A null list is logged with size zero, so the message itself cannot throw.
        AdLog.log("onADLoaded native list = "+adList+" list.size = "+(adList != null ? adList.size() : 0));
        NativeAdLoader nativeHolder = (NativeAdLoader) target;
        // A null or empty list, or a missing callback, drops the event silently; the loader gets
        // no failure notice from here.
        if (nativeHolder.callback != null && adList != null && adList.size() > 0) {
            SparseArray<Object> result = new SparseArray<>();
            result.put(-99999987, 60000);
            result.put(-99999985, null);

            // Only the first ad is wrapped; any further ads in the list are ignored.
            NativeUnifiedADData adData =  adList.get(0);
            // The holder starts unbound, gets its own dispatcher created with mode 2, and carries
            // the raw ad data to the callback under key 50005.
            VideoHolder holder = new VideoHolder();
            holder.bound = false;
            holder.dispatcher = new EventDispatcher(holder, 2);
            holder.adData = adData;

            result.put(50005, holder);
            nativeHolder.callback.apply(result);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Type 1 hands the error to the native loader's static dispatcher; every other type
        // reports it to the interstitial callback with code 60001 and the error wrapped under
        // 50006.
        switch (type) {
            case 1:
                AdLog.log("onNoAD adError = " + adError);
                NativeAdLoader.dispatchNoAd((NativeAdLoader) target, adError);
                break;
            default:
                AdLog.log("adnOnError adError = " + adError);
                InterstitialAdHolder bannerNotice = (InterstitialAdHolder) target;
                if (bannerNotice.callback != null) {
                    SparseArray<Object> result = new SparseArray<>();
                    result.put(-99999987, 60001);
                    result.put(-99999985, null);
                    result.put(50006, new AdErrorWrapper(adError));
                    bannerNotice.callback.apply(result);
                }
                break;
        }
    }

    @Override
    public void onRenderFail() {
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onADExposed() {
        // Types 3 and 5 report code 60009 to the item's callback, type 25 delegates to the helper,
        // and other types send event 1008 through the helper's bridge.
        switch (type) {
            case 3:
                AdLog.log("onADExposed");
                NativeAdItem nativeAdItem = (NativeAdItem) target;
                if (nativeAdItem.callback != null) {
                    // createEvent builds the event array in one call instead of the separate puts
                    // used elsewhere.
                    SparseArray<Object> result = AdEventReporter.createEvent(-99999987, 60009, -99999985, Void.class);
                    nativeAdItem.callback.apply(result);
                }
                break;
            case 5:
                AdLog.log("onADExposed");
                FeedAdItem feedHolder = (FeedAdItem) target;
                if (feedHolder.callback != null) {
                    SparseArray<Object> result = AdEventReporter.createEvent(-99999987, 60009, -99999985, Void.class);
                    feedHolder.callback.apply(result);
                }
                break;
            case 25:
                ((GdtBannerHelper) target).onExposed();
                break;
            default:
                GdtBannerHelper gdtBannerHelper = (GdtBannerHelper) target;
                if (gdtBannerHelper.bridge != null) {
                    SparseArray<Object> result = new SparseArray<>();
                    AdEventReporter.putEvent(1008, result, -99999987, -99999985,Void.class);
                    gdtBannerHelper.bridge.apply(result);
                }
                break;
        }
    }

    @Override
    public void onADClosed() {
        // Closing an interstitial is reported only to its listener, not to the load callback.
        AdLog.log("onADClose");
        InterstitialAdHolder bannerNotice = (InterstitialAdHolder) target;
        if (bannerNotice.listener != null) {
            bannerNotice.listener.onClose();
        }
    }

    @Override
    public void onVideoInit(NativeExpressADView adView) {
    }

    @Override
    public void onVideoLoading(NativeExpressADView adView) {
    }

    @Override
    public void onVideoReady(NativeExpressADView adView, long declaredDuration) {
    }

    @Override
    public void onVideoStart(NativeExpressADView adView) {
    }

    @Override
    public void onVideoPause(NativeExpressADView adView) {
    }

    @Override
    public void onVideoComplete(NativeExpressADView adView) {
    }

    @Override
    public void onVideoError(NativeExpressADView adView, AdError error) {
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView adView) {
    }

    @Override
    public void onVideoPageClose(NativeExpressADView adView) {
    }

    @Override
    public void onVideoCached(NativeExpressADView adView) {
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADReceive() {
        // onLoaded runs before the callback, so the holder's own load handling is done before the
        // caller hears of it; the listener travels under 50005 with code 60008.
        AdLog.log("adn onADReceive");
        InterstitialAdHolder bannerNotice = (InterstitialAdHolder) target;
        if (bannerNotice.callback != null) {
			bannerNotice.onLoaded();
            SparseArray<Object> result = new SparseArray<>();
            result.put(-99999987, 60008);
            result.put(-99999985, null);
            result.put(50005, bannerNotice.listener);
			bannerNotice.callback.apply(result);
        }
    }

    @Override
    public void onADLoad() {
        AdLog.log("adn onADLoad");
        // Same pattern as onADReceive but for reward video with code 60000; the listener sent
        // under 50005 is the object that onADShow, onADClick and onADClose notify later.
        RewardVideoAdHolder interstitialHolder = (RewardVideoAdHolder) target;
        if (interstitialHolder.callback != null) {
            interstitialHolder.onLoaded();
            SparseArray<Object> result = new SparseArray<>();
            result.put(-99999987, 60000);
            result.put(-99999985, null);
            result.put(50005, interstitialHolder.listener);
            interstitialHolder.callback.apply(result);
        }
    }

    @Override
    public void onVideoCached() {
        // Type 4 reports caching for an interstitial and any other type for a reward video; both
        // call onLoaded first and send code 60003 with the holder's listener.
        switch (type) {
            case 4:
                AdLog.log("adn onVideoCached");
                InterstitialAdHolder bannerHolder = (InterstitialAdHolder) target;
                if (bannerHolder.callback != null) {
                    bannerHolder.onLoaded();
                    SparseArray<Object> result = new SparseArray<>();
                    result.put(-99999987, 60003);
                    result.put(-99999985, null);
                    result.put(50005, bannerHolder.listener);
                    bannerHolder.callback.apply(result);
                }
                break;
            default:
                AdLog.log("adn onVideoCached");
                RewardVideoAdHolder interstitialHolder = (RewardVideoAdHolder) target;
                if (interstitialHolder.callback != null) {
                    interstitialHolder.onLoaded();
                    SparseArray<Object> result = new SparseArray<>();
                    result.put(-99999987, 60003);
                    result.put(-99999985, null);
                    result.put(50005, interstitialHolder.listener);
                    interstitialHolder.callback.apply(result);
                }
                break;
        }
    }

    @Override
    public void onADClose() {
        AdLog.log("adn onADClose");
        // Reward video events after loading (close, show, click, completion) go to the listener,
        // while load and error outcomes go to callback.
        RewardVideoAdHolder interstitialHolder = (RewardVideoAdHolder) target;
        if (interstitialHolder.listener != null) {
            interstitialHolder.listener.onClose();
        }
    }

    @Override
    public void onADShow() {
        AdLog.log("adn onADShow");
        RewardVideoAdHolder interstitialHolder = (RewardVideoAdHolder) target;
        if (interstitialHolder.listener != null) {
            interstitialHolder.listener.onShow();
        }
    }

    @Override
    public void onError(AdError error) {
        AdLog.log("adnOnError adError = "+error);
        // Reward video load failures reach callback with code 60001 and the error wrapped under
        // 50006, mirroring the interstitial branch of onNoAD.
        RewardVideoAdHolder interstitialHolder = (RewardVideoAdHolder) target;
        if (interstitialHolder.callback != null) {
            SparseArray<Object> result = new SparseArray<>();
            result.put(-99999987, 60001);
            result.put(-99999985, null);
            result.put(50006, new AdErrorWrapper(error));
            interstitialHolder.callback.apply(result);
        }
    }

    @Override
    public void onADClick() {
        AdLog.log("adn onADClick");
        RewardVideoAdHolder interstitialHolder = (RewardVideoAdHolder) target;
        if (interstitialHolder.listener != null) {
            interstitialHolder.listener.onClick();
        }
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // Type 6 passes the SDK's reward map under 50010 with event 60007 to the reward listener's
        // own callback, needing both listener and that callback set. Other types send event 1018
        // through the short-video helper's bridge, with 8017 set to true and the configured reward
        // amount and name, falling back to 0 and null when no config is attached.
        switch (type) {
            case 6:
                AdEventReporter.log("adn onReward map = ",map);
                RewardVideoAdHolder interstitialHolder = (RewardVideoAdHolder) target;
                RewardAdInteraction videoNotice = interstitialHolder.listener;
                if (videoNotice != null && videoNotice.callback != null) {
                    SparseArray<Object> result = new SparseArray<>();
                    AdEventReporter.putEvent(60007, result, -99999987, -99999985,Void.class);
                    result.put(50010, map);
                    videoNotice.callback.apply(result);
                }
                break;
            default:
                AppLog.w("TMe", "GdtFullVideoLoader onRewardVerify");
                SuperShortVideoHolder helper = (SuperShortVideoHolder) target;
                if (helper.bridge != null) {
                    SparseArray<Object> result = new SparseArray<>();
                    AdEventReporter.putEvent(1018, result, -99999987, -99999985,Void.class);
                    result.put(8017, Boolean.TRUE);
                    result.put(8018, helper.adConfig != null ? ((AdConfig) helper.adConfig).getRewardAmount() : 0);
                    result.put(8019, helper.adConfig != null ? ((AdConfig) helper.adConfig).getRewardName() : null);
                    helper.bridge.apply(result);
                }
                break;
        }
    }

    @Override
    public void onVideoComplete() {
        AdLog.log("adn onVideoComplete");
        RewardVideoAdHolder interstitialHolder = (RewardVideoAdHolder) target;
        if (interstitialHolder.listener != null) {
            interstitialHolder.listener.onVideoComplete();
        }
    }

    @Override
    public void onBiddingResult(boolean success, String message, HashMap<String, Object> remoteInfo) {
        // Types 11 and 13 log as a loss; 10, 12 and every other type log as a win. The label is
        // the same in every case, and success and message are logged as received.
        String prefix = "baidu-onBiddingResult-win: ";
        String label;
        switch (type) {
            case 10:
                label = "msg: ";
                break;
            case 11:
                prefix = "baidu-onBiddingResult-loss: ";
                label = "msg: ";
                break;
            case 12:
                label = "msg: ";
                break;
            case 13:
                prefix = "baidu-onBiddingResult-loss: ";
                label = "msg: ";
                break;
            default:
                label = "msg: ";
                break;
        }

        JsonBuilder.log(prefix, success, label, message);
    }

    @Override
    public void onActivityResult(Object t) {
        // The cast is unchecked; a list holding anything but Uri fails only when an element is
        // read.
        List<Uri> result = (List<Uri>) t;
        TaskRunner runner = (TaskRunner) target;
        // A null or empty result means nothing was picked, so the runner is cancelled and refresh
        // is skipped.
        if (result == null || result.size() == 0) {
            runner.onCancelled();
            return;
        }
        for (int i = 0; i < result.size(); i++) {
            String url = result.get(i).toString();
            // 按系统版本选用路径
            PermissionResult permissionItem = runner.createResult(url);
            // On Android Q and above the path from createResult is kept; below Q it is replaced by
            // realPath.
            permissionItem.path = StatUtils.isAndroidQPlus() ? permissionItem.path : permissionItem.realPath;
            runner.host.selectedResults.add(permissionItem);
        }
        // Refresh runs once after all items are added, not once per item.
        runner.refresh();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        AppBarLayout layout = (AppBarLayout) target;
        // Insets are kept only when the layout fits system windows; otherwise null is stored, so a
        // layout that stops fitting drops earlier insets.
        WindowInsetsCompat newInset = ViewCompat.getFitsSystemWindows(layout) ? insets : null;
        // Work is skipped when the insets did not change, avoiding a relayout on every dispatch.
        if (!ObjectsCompat.equals(AppBarAccess.lastInsets(layout), newInset)) {
            AppBarAccess.setLastInsets(layout, newInset);
            // Drawing stays enabled only when a status bar foreground exists and the top inset is
            // positive.
            layout.setWillNotDraw(layout.getStatusBarForeground() == null || AppBarAccess.topInset(layout) <= 0);
            layout.requestLayout();
        }
        // The original insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    @Override
    public String toString() {
        String info;
        switch (type) {
            case 20:
                JSONObject config = ((JSONObject) target);
                // Only a hash of the JSON text is printed, so logs show whether two configs differ
                // without dumping their contents.
                info = "InputStreamReader{config=" + (config.toString().hashCode()) + "}";
                break;
            default:
                info = super.toString();
                break;
        }
        return info;
    }

    @Override
    public Object create() {
        // Target is the reflected type of the requested map; for EnumMap<Color, String> the first
        // type argument, Color.class, becomes the key class.
        Type type_ = (Type) target;
        // A raw EnumMap carries no type arguments, and a key that is a type variable or wildcard
        // is not a Class; both cases throw JsonIOException.
        if (!(type_ instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumMap type: " + ((Type) target).toString());
        } else {
            Type keyType = ((ParameterizedType) type_).getActualTypeArguments()[0];
            if (!(keyType instanceof Class)) {
                throw new JsonIOException("Invalid EnumMap type: " + ((Type) target).toString());
            } else {
                return new EnumMap((Class) keyType);
            }
        }
    }

    @Override
    public String getString(String key, String defaultValue) {
        // A trailing slash returns the default: split drops trailing empty parts, so "/client/"
        // would otherwise resolve to the whole client object as text.
        if (key.endsWith("/")) {
            return defaultValue;
        }
        // Index 0 is skipped, since a leading slash puts an empty string there. Example:
        // "/client/app_id" gives ["", "client", "app_id"], descends into client and returns app_id
        // as text. A single segment with no slash never enters the loop and returns the default.
        String[] keys = key.split("/");
        try {
            JSONObject jsonObject = (JSONObject) this.target;
            for (int i = 1; i < keys.length; i++) {
                if (i == keys.length - 1) {
                    // Any value is returned through toString, so numbers and nested objects come
                    // back as text; a missing key or a non-object step throws and yields the
                    // default.
                    return jsonObject.get(keys[i]).toString();
                }
                jsonObject = jsonObject.getJSONObject(keys[i]);
            }
        } catch (JSONException e) {
            Log.w("InputStreamReader", "JSONException when reading 'path': ".concat(key));
        }
        return defaultValue;
    }

    @Override
    public void showMessage(Object time) {
        // Null or empty text gives a toast chosen by the item's MIME type; any other text builds a
        // BannerAdapter2 and shows a toast of resource oc followed by the text on a new line.
        String timeStr = (String) time;
        // The loading indicator is dismissed before either branch runs.
        DataManager feedback = (DataManager) target;
        ((PictureCommonFragment) feedback.owner).dismissLoading();
        if (TextUtils.isEmpty(timeStr)) {
            // Image types get resource oa, video types od, and any other type ob.
            String tipStr = FileUtils.isImage(((PermissionResult) feedback.item).mimeType) ? ((PictureCommonFragment) feedback.owner).getString(R.string.oa)
                    : FileUtils.isVideo(((PermissionResult) feedback.item).mimeType) ? ((PictureCommonFragment) feedback.owner).getString(R.string.od)
                    : ((PictureCommonFragment) feedback.owner).getString(R.string.ob);
            ToastUtils.showToast(((PictureCommonFragment) feedback.owner).getContext(), tipStr);
        } else {
            new BannerAdapter2(((PictureCommonFragment) feedback.owner).getActivity(),timeStr);
            ToastUtils.showToast(((PictureCommonFragment) feedback.owner).getContext(), ((PictureCommonFragment) feedback.owner).getString(R.string.oc) + "\n" + timeStr);
        }
    }

    @Override
    public boolean onFileLock(File file, int fileLockedStatusCode) {
        // These two overloads do nothing and answer false.
        return false;
    }

    @Override
    public boolean onFileLock(String path, Object autoLoadCallback) {
        return false;
    }

    public AppConfigListener(AnalyticsHolder db) {
        // Type 28: the single-argument file-lock callback deletes the named process's events.
        this((Object) db, 28);
    }

    public AppConfigListener(AnalyticsStore store) {
        // Type 29: the single-argument file-lock callback moves the named process's events into
        // the main store.
        this((Object) store, 29);
    }

    @Override
    public boolean onFileLock(String pn) {
        // Both branches normalise the name the same way: a leading DbConfig.prefix is removed once
        // and every ".db" is stripped, so prefix + "worker.db" becomes "worker". A null or empty
        // name does nothing but still returns true.
        switch (type) {
            case 28:
                if (!TextUtils.isEmpty(pn)) {
                    String tableName = DbConfig.prefix;
                    if (pn.startsWith(tableName)) {
                        pn = pn.replaceFirst(tableName, "");
                    }
                    pn = pn.replace(".db", "");
                    // Type 28 gets the store through getInstance on the holder's context and calls
                    // deleteEvents for that name with a null list.
                    AnalyticsStore db = AnalyticsStore.getInstance(((AnalyticsHolder) target).context);
                    db.deleteEvents(pn, null);
                }
                break;
            default:
                if (!TextUtils.isEmpty(pn)) {
                    String tableName = DbConfig.prefix;
                    if (pn.startsWith(tableName)) {
                        pn = pn.replaceFirst(tableName, "");
                    }
                    pn = pn.replace(".db", "");
                    AnalyticsStore analyticsManager = (AnalyticsStore) target;
                    boolean pnExisted = false;
                    try {
                        // Any failure to resolve or check the path counts as the file being
                        // absent, so migration is skipped instead of throwing.
                        pnExisted = new File(DatabaseHelper.getDatabasePath(analyticsManager.context, pn)).exists();
                    } catch (Throwable ignored) {
                    }
                    if (pnExisted) {
                        // 读出该进程数据库中的事件，写入主库成功后再从原库删除
                        ArrayList<EventRecord> analyticsDataList = new ArrayList<>();
                        Cursor c = null;
                        SQLiteDatabase sql = null;
                        // The source database is opened through DataManager so the same name can
                        // close it in finally.
                        try {
                            sql = DataManager.fromContext(analyticsManager.context).openDatabase(pn);
                            // The transaction is never marked successful, so endTransaction rolls
                            // it back; only reads happen inside it, so no data is lost.
                            sql.beginTransaction();
                            c = sql.query("__et_p", null, null, null, null, null, null);
                            if (c != null) {
                                while (c.moveToNext()) {
                                    EventRecord analyticsData = new EventRecord();
                                    // Column 0 is read as the row id; the remaining fields are
                                    // found by column name.
                                    analyticsData.rowId = c.getInt(0);
                                    analyticsData.id = c.getString(c.getColumnIndex("__i"));
                                    analyticsData.event = c.getString(c.getColumnIndex("__e"));
                                    analyticsData.session = c.getString(c.getColumnIndex("__s"));
                                    analyticsData.type = c.getInt(c.getColumnIndex("__t"));
                                    analyticsData.processName = c.getString(c.getColumnIndex("__pn"));
                                    analyticsData.appVersion = c.getString(c.getColumnIndex("__av"));
                                    analyticsData.versionCode = c.getString(c.getColumnIndex("__vc"));
                                    analyticsDataList.add(analyticsData);
                                }
                            }
                        } catch (Exception e) {
                            // A read error keeps the rows collected before it, and those are still
                            // migrated below.
                            e.printStackTrace();
                        } finally {
                            // closeDatabase sits outside this inner try, so it runs even if
                            // closing the cursor or ending the transaction throws.
                            try {
                                if (c != null) {
                                    c.close();
                                }
                                if (sql != null) {
                                    sql.endTransaction();
                                }
                            } catch (Exception ignored) {
                            }
                            DataManager.fromContext(analyticsManager.context).closeDatabase(pn);
                        }
                        // Rows leave the process database only after inserting into _main_ reports
                        // success, so a failed insert leaves them there for a later call.
                        if (!analyticsDataList.isEmpty() && analyticsManager.insertEvents("_main_", analyticsDataList)) {
                            analyticsManager.deleteEvents(pn, analyticsDataList);
                        }
                    }
                }
                break;
        }
        // Every path returns true, including empty names and skipped migrations.
        return true;
    }

    @Override
    public void onSuccess(Object t, String eventId) {
        // Both outcomes pass unchanged to the target's outerListener when one is set and are
        // dropped otherwise.
        com.aliyun.utils.d_2 resListener = (com.aliyun.utils.d_2) target;
        if (resListener.outerListener != null) {
            ((com.aliyun.utils.d_2) target).outerListener.onSuccess(t,eventId);
        }
    }

    @Override
    public void onFail(int previousLevel, String title, String desc) {
        com.aliyun.utils.d_2 resListener = (com.aliyun.utils.d_2) target;
        if (resListener.outerListener != null) {
            ((com.aliyun.utils.d_2) target).outerListener.onFail(previousLevel,title,desc);
        }
    }

    /**
     * Success and failure both count the latch down, releasing a thread waiting on it; with count
     * one, calls after the first have no further effect.
     */
    @Override
    public void onSuccess(Object t) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void fail(Exception e) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void release() {
        // Release is forwarded to the tracker's configHolder only when it exists.
        ConfigHolder p = ((EventTracker) target).configHolder;
        if (p != null) {
            p.onRelease();
        }
    }

}

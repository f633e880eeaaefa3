/*
 * Packs a numeric kind and two untyped slots, target and arg, into one Runnable, so many unrelated
 * jobs can be posted through a single class. run() switches on kind, casts target and arg to the
 * types that branch expects and performs one action. The actions include unregistering a network
 * callback, reporting data, routing push command replies, firing task listeners under a lock,
 * showing or attaching ads, fetching and reporting an activation config, resuming a coroutine and
 * updating a popup. Each caller must pair the kind with the matching object types, because a
 * mismatch only appears as a ClassCastException when the task runs. Kinds outside 0 to 27 fall
 * through to the popup anchor branch.
 */
package app.task;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.ConditionVariable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;

import cc.youshu.gongdu.R;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.IGetAppNotificationCallBackService;
import com.heytap.msp.push.callback.ISetAppNotificationCallBackService;
import com.kwad.components.ad.feed.widget.s_2;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.umeng.commonsdk.service.UMGlobalContext;

import app.compare.ConfigLoader;
import app.compare.EpisodeListScrollListener;
import app.compare.GroupVisibilityInvoker;
import app.compare.HostnameVerifierFactory;

import app.checks.FileUtils;

import app.picker.BannerAdTask;
import app.picker.TaskRunnerImpl;

import app.shared.ChannelUtils;

import ads.adapter.AdContainerHolder;
import ads.adapter.AdManager;
import ads.adapter.AdThreadPool;
import ads.adapter.DialogKeyListener;
import ads.adapter.DiscoveryFragment;
import ads.adapter.SuperShortVideoHolder;

import ad.bridge.DialogClickListener;
import ad.bridge.InterstitialAdListener;
import ad.bridge.KsFullVideoAdHolder;
import ad.bridge.RewardVideoCallback;
import ad.bridge.SplashAdHolder;

import ad.slot.AdConfig;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

import push.callback.CallBackResult;

import pushclient.PushManager2;
import pushclient.PushService;

import adconfig.AdSdkConfig;

import thread.pool.BackgroundTask;

import kotlinx.coroutines.android.HandlerContext;

import paystats.ActivityRecord;

import paybridge.ColorScheme;
import paybridge.TokenReceiver;

import rpc.OpenIdClient;

import payconfig.SdkSettings;

import app.ui.DeviceInfo;

import callbacks.CallbackHolder;

import tasks.CompleteListener;
import tasks.ErrorListener;
import tasks.SuccessListener;
import tasks.TaskResult;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;
import razerdp.basepopup.PopupAccess;
import razerdp.basepopup.PendingAnchorUpdate;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(); the JSON constructor sets 25, and any value not matched by a
     * case goes to the default branch.
     */
    public final int kind;
    /**
     * Its meaning depends on kind, for example the listener holder in kinds 7 to 9 or the
     * serialized request body in kind 25.
     */
    public final Object target;
    /**
     * Second operand of the branch; for kind 25 it holds the endpoint and for kind 0 the callback
     * to remove.
     */
    public final Object arg;

    // Constructors
    public DispatchTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Fills the same fields as the first constructor, but in a different parameter order, so check
     * which slot a caller fills before reading target or arg.
     */
    public DispatchTask(Object arg, Object target, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }

    /**
     * Builds a kind 25 task with a fixed endpoint; the config is turned into a string here, so
     * later changes to the JSONObject do not reach the request.
     */
    public DispatchTask(JSONObject config) {
        this.kind = 25;
        this.arg = "https://ulogs.umeng.com/push_cloud_activation";
        this.target = config.toString();
    }

    @Override
    public final void run() {
        switch (kind) {
            // target supplies the ConnectivityManager and arg is the callback to remove;
            // NetworkRequestCallback builds this task with itself in both slots, so the callback
            // unregisters itself.
            case 0:
                // Unregister network callback
                ((NetworkRequestCallback) target).connectivityManager
                        .unregisterNetworkCallback((ConnectivityManager.NetworkCallback) arg);
                return;

            case 1:
                // Enable view
                ((View) arg).setEnabled(true);
                return;

            case 2:
                // Report data via OpenIdClient
                try {
                    OpenIdClient client = (OpenIdClient) target;
                    // The result goes into a static field that all clients share, so each run
                    // overwrites the outcome of the previous one.
                    OpenIdClient.lastResult = client.reportService.reportData((DataReportRequest) arg);
                    Log.d("APSecuritySdk", "rpc success");
                } catch (Throwable e) {
                    // On any failure a failed result is stored in place of the reply, so a run
                    // never leaves an earlier result in the field.
                    DataReportResult result = new DataReportResult();
                    OpenIdClient.lastResult = result;
                    result.success = false;
                    // The stack trace is rendered twice, once into resultCode and once for the
                    // log, each time with its own writer.
                    StringWriter writer = new StringWriter();
                    e.printStackTrace(new PrintWriter(writer));
                    result.resultCode = "static data rpc upload error, "
                            + writer.toString();
                    writer = new StringWriter();
                    e.printStackTrace(new PrintWriter(writer));
                    Log.d("APSecuritySdk", "rpc failed:" + writer.toString());
                }
                return;

            case 3:
                // Report an activity that was not created and pass the device id to the callback
                ActivityRecord ai = ((ColorScheme) this.target).record;
                // Returns early when the record is missing or was already created, so only an
                // activity that never reached creation is reported.
                if (ai == null || ai.created) {
                    return;
                }
                FileUtils.log(ai, "biz", "ErrActNotCreated", "");
                // The device id is passed to the receiver only when the SDK settings are enabled,
                // and the record is marked as sent before that call.
                if (SdkSettings.getInstance().enabled) {
                    ((ColorScheme) this.target).record.sent = true;
                    String did = DeviceInfo.getDeviceId();
                    ((TokenReceiver) arg).receive(did);
                }
                return;

            // The finally block opens the condition variable even when the runnable throws, so a
            // thread blocked on it is released either way.
            case 4:
                // Run task, then open the condition variable
                try {
                    ((Runnable) arg).run();
                } finally {
                    ((ConditionVariable) target).open();
                }
                return;

            case 5:
                s_2.p(arg);
                return;

            case 6:
                // Dispatch push command message
                CallBackResult message = (CallBackResult) arg;
                PushService pushService = PushManager2.instance;
                // A missing message, service or callback is logged and the message is dropped, so
                // no callback is invoked with a partial setup.
                if (message == null) {
                    ChannelUtils.log(
                            "message is null , please check param of parseCommandMessage(2)");
                    return;
                }
                if (pushService == null) {
                    ChannelUtils.log(
                            "pushService is null , please check param of parseCommandMessage(2)");
                    return;
                }

                ICallBackResultService callback = pushService.callbackService;
                if (callback == null) {
                    ChannelUtils.log(
                            "pushService.getPushCallback() is null , please check param of parseCommandMessage(2)");
                    return;
                }

                // mCommand picks which callback receives the reply; commands not listed here are
                // ignored.
                switch (message.mCommand) {
                    case 12289:
                        int code = message.mResponseCode;
                        // The content is stored as the app id only on a zero response code, but
                        // the register callback is told in every case.
                        if (code == 0) {
                            pushService.appId = message.mContent;
                        }
                        callback.onRegister(code, message.mContent, message.mAppPackage,
                                message.miniProgramPkg);
                        return;
                    case 12290:
                        callback.onUnRegister(message.mResponseCode, message.mAppPackage,
                                message.miniProgramPkg);
                        return;
                    case 12306:
                        // Status replies pass their content through FileUtils.parseStatus before
                        // it reaches the callback.
                        callback.onGetPushStatus(message.mResponseCode,
                                FileUtils.parseStatus(message.mContent));
                        return;
                    case 12298:
                        callback.onSetPushTime(message.mResponseCode, message.mContent);
                        return;
                    case 12309:
                        callback.onGetNotificationStatus(message.mResponseCode,
                                FileUtils.parseStatus(message.mContent));
                        return;
                    case 12287:
                        callback.onError(message.mResponseCode, message.mContent, message.mAppPackage,
                                message.miniProgramPkg);
                        return;
                    case 12316:
                    case 12317:
                        // Both commands report to the separate set-switch callback; when that
                        // callback is absent the reply is dropped.
                        ISetAppNotificationCallBackService setCallback = pushService.notificationSetCallback;
                        if (setCallback != null) {
                            setCallback.onSetAppNotificationSwitch(message.mResponseCode);
                        }
                        return;
                    case 12318:
                        // Content that is not an integer leaves status at 0; for example content
                        // "1" gives 1, while non-numeric or null content gives 0.
                        int status = 0;
                        try {
                            status = Integer.parseInt(message.mContent);
                        } catch (Exception e) {
                        }
                        IGetAppNotificationCallBackService getCallback = pushService.notificationGetCallback;
                        if (getCallback != null) {
                            getCallback.onGetAppNotificationSwitch(message.mResponseCode, status);
                        }
                        return;
                    default:
                        return;
                }

            case 7:
                // Invoke complete listener
                synchronized (((CallbackHolder) target).lock) {
                    Object obj = target;
                    if (((CallbackHolder) obj).listener != null) {
                        ((CompleteListener) ((CallbackHolder) obj).listener).onComplete((TaskResult) arg);
                    }
                }
                return;

            case 8:
                // Invoke error listener
                synchronized (((CallbackHolder) target).lock) {
                    Object obj = target;
                    if (((CallbackHolder) obj).listener != null) {
                        ((ErrorListener) ((CallbackHolder) obj).listener).onError(((TaskResult) arg).getError());
                    }
                }
                return;

            case 9:
                // Invoke success listener
                synchronized (((CallbackHolder) target).lock) {
                    Object obj = target;
                    if (((CallbackHolder) obj).listener != null) {
                        ((SuccessListener) ((CallbackHolder) obj).listener)
                                .onSuccess(((TaskResult) arg).getValue());
                    }
                }
                return;

            case 10:
                // Attach to activity
                ((KsFullVideoAdHolder) target).attach((Activity) arg);
                return;

            case 11:
                // Show interstitial ad
                InterstitialAdListener instAd = (InterstitialAdListener) target;
                Activity act = (Activity) arg;
                if (instAd.ad != null) {
                    // Sound is the inverse of the mute setting, and with no config the video plays
                    // with sound; for example isMuted() true gives videoSoundEnable(false).
                    boolean mute = false;
                    AdConfig cfg = (AdConfig) instAd.config;
                    if (cfg != null) {
                        mute = cfg.isMuted();
                    }
                    boolean unmute = !mute;
                    KsVideoPlayConfig vpc = new KsVideoPlayConfig.Builder()
                            .videoSoundEnable(unmute).build();
                    instAd.ad.showInterstitialAd(act, vpc);
                }
                return;

            case 12:
                // Apply tab config
                ((RewardVideoCallback) target).apply((Activity) arg);
                return;

            case 13:
                // Show splash ad
                SplashAdHolder splashHolder = (SplashAdHolder) target;
                ViewGroup container = (ViewGroup) arg;
                KsSplashScreenAd splashAd = splashHolder.splashAd;
                // Nothing is shown when the ad or the container is missing, or when the ad returns
                // no view.
                if (splashAd != null && container != null) {
                    View splashView = splashAd.getView(container.getContext(),
                            new DialogClickListener(splashHolder));
                    if (splashView != null) {
                        // A view can have only one parent, so it is detached from any earlier
                        // parent first; otherwise addView would throw.
                        ViewParent parent = splashView.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(splashView);
                        }
                        // -1 for both sizes is MATCH_PARENT, so the splash fills the container,
                        // whose old children are cleared first.
                        splashView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                        container.removeAllViews();
                        container.addView(splashView);
                    }
                }
                return;

            case 14:
                // Dispatch tasks
                TaskRunnerImpl runner = (TaskRunnerImpl) target;
                ArrayList tasks = (ArrayList) arg;
                Object key = TaskRunnerImpl.defaultLock;
                // Hands the whole task list to the runner in one call.
                runner.dispatch(tasks);
                return;

            case 15:
                // Forward the coordinates to the magical view
                ((BannerAdTask) target).magicalView.changeRealScreenHeight(((int[]) arg)[0],
                        ((int[]) arg)[1], false);
                return;

            case 16:
                // Handle task failure
                Throwable throwable = (Throwable) arg;
                // Logs the failure, then unregisters the background task so that it does not stay
                // registered after failing.
                Log.e("ThreadUtils", "onFail: ", throwable);
                ((BackgroundTask) target).unregister();
                return;

            case 17:
                // Initialize ad
                ((SuperShortVideoHolder) target).init((Context) arg);
                // After init, the context is registered with AdThreadPool under this class's name;
                // kinds 20 and 22 do the same.
                AdThreadPool.register(DispatchTask.class.getName(), (Context) arg);
                return;

            case 18:
                // Show fullscreen ad
                SuperShortVideoHolder shortHolder = (SuperShortVideoHolder) target;
                Activity actContext = (Activity) arg;
                UnifiedInterstitialAD interstitial = shortHolder.interstitialAd;
                // Nothing is shown if the interstitial has not been created yet.
                if (interstitial != null) {
                    interstitial.showFullScreenAD(actContext);
                }
                return;

            case 19:
                // Load ad
                ((AdManager) target).applyConfig((AdSdkConfig) arg);
                return;

            case 20:
                // Initialize ad
                ((DiscoveryFragment) target).init((Context) arg);
                AdThreadPool.register(DispatchTask.class.getName(), (Context) arg);
                return;

            case 21:
                // Show ad if the activity is still alive
                DiscoveryFragment disc = (DiscoveryFragment) target;
                Activity act2 = (Activity) arg;
                // Skips showing when the ad is absent, the activity is null or the activity is
                // finishing.
                if (disc.ad != null && act2 != null && !act2.isFinishing()) {
                    disc.ad.show(act2);
                }
                return;

            case 22:
                // Initialize with the application context
                ((DialogKeyListener) target).init(((Context) arg).getApplicationContext());
                AdThreadPool.register(DispatchTask.class.getName(), (Context) arg);
                return;

            case 23:
                // Show ad, passing the bid price when bidding is enabled
                DialogKeyListener dlg = (DialogKeyListener) target;
                Activity act3 = (Activity) arg;
                if (dlg.ad != null) {
                    // When bidding is on, the ad's own eCPM is set back as its bid price before
                    // showing; for example an eCPM of 150 leads to setBidECPM(150).
                    if (dlg.strategy.isBidding()) {
                        LiteAbstractAD adObj = dlg.ad;
                        adObj.setBidECPM(adObj.getECPM());
                    }
                    dlg.ad.showAD(act3);
                }
                return;

            case 24:
                // Attach ad container; a detached container is briefly added to the content view
                AdContainerHolder adHolder = (AdContainerHolder) target;
                ViewGroup adContainer = (ViewGroup) arg;
                if (adHolder.ad != null && adContainer != null) {
                    // Old children are removed before the ad is attached.
                    adContainer.removeAllViews();
                    Context ctx = adContainer.getContext();
                    ViewGroup rootView = null;
                    // Only an Activity context supplies a content root; with any other context the
                    // container is attached as it is.
                    if (ctx instanceof Activity) {
                        rootView = (ViewGroup) ((Activity) ctx)
                                .findViewById(android.R.id.content);
                    }

                    // A container with no parent is added invisibly, at alpha 0, to the activity
                    // content so that attachContainer runs while it sits in the view hierarchy. It
                    // is then removed and made visible again. A container that already has a
                    // parent is attached directly.
                    if (adContainer.getParent() == null) {
                        if (rootView != null) {
                            adContainer.setAlpha(0.0f);
                            rootView.addView(adContainer);
                        }
                        adHolder.attachContainer(adContainer);
                        if (rootView != null) {
                            rootView.removeView(adContainer);
                            adContainer.setAlpha(1.0f);
                        }
                    } else {
                        adHolder.attachContainer(adContainer);
                    }
                }
                return;

            case 25:
                // Load the config from the activation endpoint and report it
                JSONObject fetched = null;
                try {
                    // arg holds the endpoint and target holds the serialized config body, as set
                    // by the JSON constructor; null data leaves fetched null, so the report
                    // carries no config.
                    byte[] data = ConfigLoader.load((String) this.arg, (String) this.target);
                    if (data != null) {
                        String encodedJson = new String(data);
                        JSONObject configJson = new JSONObject(encodedJson);
                        JSONObject wrapper = new JSONObject();
                        try {
                            // Wraps the response under the key config, so a response {"a":1}
                            // becomes {"config":{"a":1}}; a failed put is ignored.
                            wrapper.put("config", configJson);
                        } catch (Throwable ignored) {
                        }
                        fetched = wrapper;
                    }
                } catch (Throwable e) {
                    // Report without config on failure
                    Context ctx2 = UMGlobalContext.getAppContext();
                    HashMap cache = GroupVisibilityInvoker.cache;
                    // Any failure, including JSON that does not parse, is reported with a null
                    // config, and the method returns before the normal report.
                    HostnameVerifierFactory.report(ctx2, 102, EpisodeListScrollListener.reportKey, null);
                    return;
                }
                Context ctx2 = UMGlobalContext.getAppContext();
                HashMap cache = GroupVisibilityInvoker.cache;
                // Uses the same report code and key as the failure path; only the payload differs.
                HostnameVerifierFactory.report(ctx2, 102, EpisodeListScrollListener.reportKey, fetched);
                return;

            case 26:
                // Bind handler
                CancellableContinuation holder2 = (CancellableContinuation) arg;
                HandlerContext host = (HandlerContext) target;
                // resumeUndispatched resumes the waiting coroutine with Unit on this thread and
                // does not dispatch it again through the handler context.
                holder2.resumeUndispatched(host, Unit.INSTANCE);
                return;

            case 27:
                // Set up the popup content view and window
                BasePopupWindow popup = (BasePopupWindow) target;
                // Content view and window are rebuilt from the view passed in arg, which may be
                // null; the window is built only once and reused on later runs.
                PopupAccess.initView(popup, (View) arg);
                return;

            default:
                // Apply the stored anchor to the popup helper
                PendingAnchorUpdate sc = (PendingAnchorUpdate) target;
                // Every kind without its own case lands here, so target must be a
                // PendingAnchorUpdate for any such kind.
                PopupAccess.reapplyAnchor(sc);
                return;
        }
    }
}

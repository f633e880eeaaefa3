/*
 * Runs one of five deferred jobs on whatever thread executes it, chosen by kind: recording a stat,
 * answering a WebView JavaScript prompt that encodes a bridge call, handling a push data message,
 * loading a native ad, or loading through an AdManager. The four Object slots carry that job's
 * arguments and run casts them back, so each slot's type must match the kind. The typed
 * constructors fix kinds 0, 1 and 2, while the general constructor takes any kind. All fields are
 * final, so a task is filled once and run only reads it.
 */
package app.checks;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JsPromptResult;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.statis.StatisticUtils;

import g2.ConfigCallback;
import g2.ConfigHolder;
import g2.ConfigItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.bridge.MainThreadPoster;
import ad.bridge.NativeAdLoader;
import ad.callback.AdCallbackAdapter;
import ad.loader.AdManagerHolder;
import app.config.url.NativeAdHolder;
import app.dispatch.ContextLoader;
import app.local.DataManager;
import app.shared.ChannelUtils;
import app.ui.MathUtils;
import app.ui2.WebPromptHolder;
import ads.adapter.AdManager;
import f.ModuleConfig;
import ad.slot.AdConfig;
import n.BridgeCall;
import adconfig.AdSdkConfig;
import callback.CallbackRecord;
import v1.ServiceHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchTask implements Runnable {
    /**
     * Untyped argument slots whose meaning depends on kind. run casts them without checks, so a
     * mismatched type fails with ClassCastException when the task runs, except in kind 0, whose
     * body catches Throwable.
     */
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Selects the branch in run: 0, 1, 2 and 3 have their own cases, and every other value takes
     * the AdManager load path.
     */
    public final int kind;

    /**
     * General constructor where the caller picks kind. It is the only route to kinds 3 and above,
     * whose slots must hold a NativeAdLoader or AdManager in target and the matching config and
     * loader objects in second and third.
     */
    public DispatchTask(Object target,
            Context first, Object second, Object third, int kind) {

        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Any failure in resolving the name or appending the stat is logged and swallowed,
                // so it never reaches the executing thread.
                try {
                    Context ctx = (Context) this.first;
                    ServiceHolder holder = (ServiceHolder) this.second;
                    String name = (String) this.third;
                    String path = (String) this.target;

                    // The stat is written for the entry that the holder's registry resolves from
                    // name, with target as the path string.
                    StatUtils.appendStat(ctx, holder.registry.resolve(name), path);
                } catch (Throwable t) {
                    MathUtils.logError(t);
                }
                return;
            }
            case 1: {
                // Handles a JS prompt carrying a bridge call: {"action":{"name","params"},"callback":{"name"}}
                WebPromptHolder holderIn = (WebPromptHolder) this.target;
                String promptMessage = (String) this.third;
                JsPromptResult promptResult = (JsPromptResult) this.first;
                String[] bridgeArgs = (String[]) this.second;

                // A null or empty message, or one that is not valid JSON, leaves jsonObject null,
                // and the prompt is then cancelled further down.
                JSONObject jsonObject = null;
                if (!TextUtils.isEmpty(promptMessage)) {
                    try {
                        jsonObject = new JSONObject(promptMessage.toString());
                    } catch (JSONException e) {
                        TextHelper.logError(e);
                    }
                }
                BridgeCall bridge = null;
                if (jsonObject != null) {
                    // Missing action or callback objects leave the call with no name and no params
                    // rather than failing. Params are read as strings, so a numeric param 5
                    // becomes "5".
                    bridge = new BridgeCall(3);
                    JSONObject action = jsonObject.optJSONObject("action");
                    if (action != null) {
                        bridge.actionName = action.optString("name");
                        JSONArray paramsArr = action.optJSONArray("params");
                        if (paramsArr != null) {
                            for (int i = 0; i < paramsArr.length(); i++) {
                                ((List) bridge.params).add(paramsArr.optString(i));
                            }
                        }
                    }
                    JSONObject callbackObj = jsonObject.optJSONObject("callback");
                    if (callbackObj != null) {
                        bridge.callbackName = callbackObj.optString("name");
                    }
                }
                if (bridge != null) {
                    String actionName = (String) bridge.actionName;
                    // For this action the prompt result is stored on the holder, and the confirm
                    // step below skips it, so the prompt stays open here.
                    if ("oauth_sso_hash".equals(actionName)) {
                        ((ConfigHolder) holderIn.holder).pendingPrompt = promptResult;
                    }
                    // Only a registered action runs. An unknown name skips the switch, and the
                    // prompt is confirmed with whatever bridgeArgs[0] already held.
                    if (!TextUtils.isEmpty(actionName)) {
                        if (((ConfigHolder) holderIn.holder).entries.get(actionName) != null) {
                            // Stays null for every item kind except 5, so after the switch
                            // bridgeArgs[0] is set to null unless the action was a registration
                            // check.
                            String selfConfig = null;
                            ConfigItem config = (ConfigItem) ((ConfigHolder) holderIn.holder).entries.get(actionName);
                            switch (config.kind) {
                                case 0: {
                                    String key = ((List) bridge.params).isEmpty() ? null : (String) ((List) bridge.params).get(0);
                                    AdCallbackAdapter adapter = config.config.callback;
                                    // The first param is passed on only when it is present and an
                                    // adapter is set. An empty params list does nothing.
                                    if (adapter != null && key != null) {
                                        adapter.setValue(key);
                                    }
                                    break;
                                }
                                case 1: {
                                    // Acts like a back button: it goes back in page history when
                                    // possible and otherwise closes the page.
                                    if (config.config.canGoBack()) {
                                        config.config.goBack();
                                    } else {
                                        config.config.finishPage();
                                    }
                                    break;
                                }
                                case 2: {
                                    // Item kinds 2 and 3 differ only in the mode value, 0 or 1,
                                    // given to the ConfigCallback.
                                    new NativeAdHolder().dispatch(new ConfigCallback(config, 0));
                                    break;
                                }
                                case 3: {
                                    new NativeAdHolder().dispatch(new ConfigCallback(config, 1));
                                    break;
                                }
                                case 4: {
                                    int attempts = ConfigHolder.loginCount;
                                    TextHelper.logDebug("k", "user has clicked Authorized login");
                                    DataManager dataManager = config.config.dataManager;
                                    // The first param names the login target. Without params, no
                                    // login is started.
                                    if (dataManager != null && !((List) bridge.params).isEmpty()) {
                                        String targetName = (String) ((List) bridge.params).get(0);
                                        ((ModuleConfig) dataManager.listener).toLogin(targetName);
                                    }
                                    break;
                                }
                                case 5: {
                                    // Reports whether the named bridge action is registered
                                    String key = ((List) bridge.params).isEmpty() ? null : (String) ((List) bridge.params).get(0);
                                    // For example, params ["share"] with "share" present in the
                                    // item's config entries gives "1". An empty params list or an
                                    // unknown name gives "0".
                                    if (key != null && config.config.entries.containsKey(key)) {
                                        selfConfig = "1";
                                    } else {
                                        selfConfig = "0";
                                    }
                                    break;
                                }
                                case 6: {
                                    config.config.finishPage();
                                    break;
                                }
                                // Any item kind above 6 reloads the page.
                                default:
                                    config.config.reloadPage();
                                    break;
                            }
                            // bridgeArgs is an out-parameter shared with the caller, and its first
                            // slot becomes the value confirmed below.
                            bridgeArgs[0] = selfConfig;
                        }
                    }
                    // A third param equal to "prompt_on_cancel" cancels the prompt instead of
                    // answering it, whatever the action produced. For example, params
                    // ["a","b","prompt_on_cancel"] cancel the prompt.
                    if (((List) bridge.params).size() > 2 && "prompt_on_cancel".equals(((List) bridge.params).get(2))) {
                        promptResult.cancel();
                    } else if (!"oauth_sso_hash".equals(actionName)) {
                        promptResult.confirm(bridgeArgs[0]);
                    }
                } else {
                    // Unparseable or empty prompt text is answered with cancel, so the page's
                    // prompt call returns null.
                    promptResult.cancel();
                }
                return;
            }
            case 2: {
                Context context = (Context) this.first;
                DataMessage message = (DataMessage) this.second;
                IDataMessageCallBackService service = (IDataMessageCallBackService) this.third;

                // Command 1 is handled here as a revoke. Every other command goes to the callback
                // service.
                if (message.getMsgCommand() != 1) {
                    service.processMessage(context, message);
                } else {
                    // Revoke command: cancel the shown notification and report the event
                    if (context == null) {
                        ChannelUtils.log("context is null");
                    } else {
                        ChannelUtils.log("Receive revokeMessage  extra : " + message.getStatisticsExtra()
                        + "notifyId :" + message.getNotifyID() + "messageId : " + message.getTaskID());

                        // Cancels the notification posted under the message's notify id.
                        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        nm.cancel(message.getNotifyID());
                        // The event is reported as a map from the message's event id to a
                        // one-element list holding the message.
                        HashMap map = new HashMap<>();
                        List list = new ArrayList<>();
                        list.add(message);
                        map.put(message.getEventId(), list);
                        StatisticUtils.statisticEvent(context, map);
                    }
                }
                return;
            }
            case 3: {
                NativeAdLoader loader = (NativeAdLoader) this.target;
                // The loader and the post receive the application context rather than the context
                // that was passed in.
                Context appCtx = ((Context) this.first).getApplicationContext();
                AdConfig config = (AdConfig) this.second;
                ContextLoader contextLoader = (ContextLoader) this.third;
                loader.loadAd(appCtx, config, contextLoader);
                // Runs after loadAd returns and is tagged with this class's name.
                MainThreadPoster.post(DispatchTask.class.getName(), appCtx);
                return;
            }
            default: {
                AdManager adManager = (AdManager) this.target;
                Context ctx = (Context) this.first;
                AdManagerHolder holder = (AdManagerHolder) this.second;
                AdSdkConfig request = (AdSdkConfig) this.third;
                adManager.load(ctx, holder, request);
                return;
            }
        }
    }

    /**
     * Kind 2 constructor. The argument order differs from the slot names, so the message goes into
     * second and the context into first, matching the casts in run.
     */
    public DispatchTask(CallbackRecord target, DataMessage second, Context first, IDataMessageCallBackService third) {
        this.kind = 2;
        this.target = target;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    /**
     * Kind 0 constructor: third is the name the registry resolves, and target is the path string
     * passed to the stat.
     */
    public DispatchTask(Context first, ServiceHolder second, String third, String target) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.target = target;
    }

    /**
     * Kind 1 constructor: third is the raw prompt text, first is the result to answer, and second
     * is the array whose first slot carries the answer.
     */
    public DispatchTask(WebPromptHolder target, String third, JsPromptResult first, String[] second) {
        this.kind = 1;
        this.target = target;
        this.third = third;
        this.first = first;
        this.second = second;
    }
}

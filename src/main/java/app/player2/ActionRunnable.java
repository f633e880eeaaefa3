/*
 * Bundles eight unrelated deferred tasks into one Runnable. The constructor captures an action
 * code and up to three values, and run() casts those values to the types that code expects before
 * doing the task. The tasks are: revealing a player button, answering JavaScript prompts in two
 * WebView engines, routing an HTTP response or parse error to a ResultCallback, centring a tab
 * indicator, a blocking Alipay payment call whose outcome is posted to a Handler, a run-once
 * continuation, and syncing a shop browser session. Any throwable from a task, checked or not,
 * leaves run() unwrapped through sneakyThrow.
 */
package app.player2;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;
import com.cylatia.gongduhaoshu.activity.webview.SystemWebViewActivity;
import com.cylatia.gongduhaoshu.activity.webview.WebViewActivity;
import com.cylatia.gongduhaoshu.activity.webview.YouzanShopActivity;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdkx5.YouzanBrowser;

import app.ad2.CommonApi;
import app.ad2.WebRepository;
import app.checks.AppUtils;
import app.core.RecordProgressLocal;
import app.core.TransitionSnapshot;
import app.util.JsonBuilder;
import app.live.LiveRepository;
import app.network2.ResultCallback;
import app.ui.listener.DiscoveryFragment;
import app.ui2.UiConstants;
import app.text.StringUtils;
import app.webview.JsDialogClickListener;
import app.webview.JsPromptClickListener;
import app.webview.YouzanShopCallback;

import java.util.Map;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

import okhttp3.Response;

import org.json.JSONObject;

/** Runs one of several deferred actions, selected by {@code action}, on up to three captured values. */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 to 7 have their own cases, and every other value falls into
     * the default shop-browser branch. The meaning and required type of first, second and third
     * depend entirely on this code, so a mismatched caller fails with ClassCastException only when
     * run() executes.
     */
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Only stores the four values. Nothing is checked or cast until run(), so errors surface on
     * whatever thread runs the task rather than where it was built.
     */
    public ActionRunnable(int i, Object obj, Object obj2, Object obj3) {
        this.action = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        try {
            switch (this.action) {
                case 0:
                    // Case 0 passes the three values straight to the activity's static helper, in
                    // the order activity, image view, snapshot.
                    VideoPlayerActivity.showPlayButton((VideoPlayerActivity) this.first, (ImageView) this.second,
                            (TransitionSnapshot) this.third);
                    return;
                case 1: {
                    final SystemWebViewActivity systemWebViewActivity = (SystemWebViewActivity) this.first;
                    final JsResult jsPromptResult = (JsPromptResult) this.second;
                    final String str2 = (String) this.third;
                    int i = UiConstants.defaultFlag;
                    AppUtils.checkNotNullParameter(systemWebViewActivity, "this$0");
                    // When the activity cannot show a dialog, the prompt is cancelled instead, so
                    // the page's JavaScript dialog call still gets an answer rather than staying
                    // open. A null result is simply dropped.
                    if (!systemWebViewActivity.canShowJsDialog()) {
                        if (jsPromptResult != null) {
                            jsPromptResult.cancel();
                            return;
                        }
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(systemWebViewActivity);
                    builder.setTitle("提示");
                    builder.setMessage(str2);
                    // The dialog shows the page's message (the third value) under a fixed title,
                    // and the result object is handed to the button's listener.
                    builder.setPositiveButton("确定", new JsDialogClickListener(jsPromptResult, 2));
                    // Non-cancelable, so back presses and outside touches cannot close the dialog
                    // without going through the button and its listener.
                    builder.setCancelable(false);
                    builder.create().show();
                    return;
                }
                case 2: {
                    // Case 2 mirrors case 1 for the other WebView engine, whose prompt result is a
                    // different type and so needs a different listener class.
                    final WebViewActivity webViewActivity = (WebViewActivity) this.first;
                    final com.tencent.smtt.export.external.interfaces.JsPromptResult jsPromptResult2 =
                            (com.tencent.smtt.export.external.interfaces.JsPromptResult) this.second;
                    final String str3 = (String) this.third;
                    AppUtils.checkNotNullParameter(webViewActivity, "this$0");
                    if (!webViewActivity.canShowJsDialog()) {
                        if (jsPromptResult2 != null) {
                            jsPromptResult2.cancel();
                            return;
                        }
                        return;
                    }
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(webViewActivity);
                    builder2.setTitle("提示");
                    builder2.setMessage(str3);
                    builder2.setPositiveButton("确定", new JsPromptClickListener(jsPromptResult2, 0));
                    builder2.setCancelable(false);
                    builder2.create().show();
                    return;
                }
                case 3: {
                    ResultCallback callback = (ResultCallback) this.first;
                    Throwable it = (Throwable) this.second;
                    String str = (String) this.third;
                    String uid = LiveRepository.ysUid;
                    AppUtils.checkNotNullParameter(callback, "$callback");
                    AppUtils.checkNotNullParameter(it, "$it");
                    AppUtils.checkNotNullParameter(str, "$raw");
                    // Case 3 reports a response that arrived but could not be parsed. It uses the
                    // fixed code -3 and appends the exception message and the raw body to the
                    // message.
                    callback.fail(-3, "解析响应失败:" + it.getMessage() + "; raw=" + str);
                    return;
                }
                case 4: {
                    Response resp = (Response) this.first;
                    ResultCallback callback2 = (ResultCallback) this.second;
                    String raw = (String) this.third;
                    AppUtils.checkNotNullParameter(resp, "$resp");
                    AppUtils.checkNotNullParameter(callback2, "$callback");
                    AppUtils.checkNotNullParameter(raw, "$raw");
                    // Case 4: a successful status passes the raw body to onSuccess. Otherwise the
                    // HTTP code goes to fail, with the body as the message, or "HTTP <code>" when
                    // the body is blank; for example, a 404 with an empty body gives fail(404,
                    // "HTTP 404").
                    if (resp.isSuccessful()) {
                        callback2.onSuccess(raw);
                        return;
                    }
                    int code = resp.code();
                    String str;
                    if (!StringUtils.isBlank(raw)) {
                        str = raw;
                    } else {
                        str = "HTTP " + resp.code();
                    }
                    callback2.fail(code, str);
                    return;
                }
                case 5: {
                    final FrameLayout frameLayout2 = (FrameLayout) this.first;
                    final View view2 = (View) this.second;
                    final View view3 = (View) this.third;
                    int pos1 = DiscoveryFragment.INIT_FLAG;
                    AppUtils.checkNotNullParameter(frameLayout2, "$parent");
                    AppUtils.checkNotNullParameter(view2, "$target");
                    AppUtils.checkNotNullParameter(view3, "$indicator");
                    // Case 5: both positions are screen coordinates, so their difference is the
                    // target's left edge inside the parent. Example: parent at x=100 and 400 wide,
                    // target at x=300 and 80 wide gives 300-100+40-200 = 40, shifting the
                    // indicator 40 px right.
                    int[] location = new int[2];
                    int[] tabLoc = new int[2];
                    frameLayout2.getLocationOnScreen(location);
                    view2.getLocationOnScreen(tabLoc);
                    // Center the indicator under the target view, relative to the parent's center.
                    view3.setTranslationX((((float) tabLoc[0]) - ((float) location[0])) + (((float) view2.getWidth()) / 2.0f) - (((float) frameLayout2.getWidth()) / 2.0f));
                    return;
                }
                case 6: {
                    final String orderInfo = (String) this.first;
                    final Activity context = (Activity) this.second;
                    final Handler mHandler = (Handler) this.third;
                    AppUtils.checkNotNullParameter(orderInfo, "$orderInfo");
                    AppUtils.checkNotNullParameter(context, "$context");
                    AppUtils.checkNotNullParameter(mHandler, "$mHandler");
                    // Stays null unless payV2 returns, so the message posted below carries null on
                    // every path where no payment ran. If only the logging after payV2 throws, the
                    // returned map is still sent.
                    Map<String, String> result = null;
                    try {
                        // Expects JSON holding an ali_buy_item object with a non-empty order_str.
                        // A missing object or an empty string is logged as an error and no payment
                        // is attempted; malformed JSON lands in the catch.
                        JSONObject ali_buy_item = new JSONObject(orderInfo).optJSONObject("ali_buy_item");
                        if (ali_buy_item != null) {
                            String orderStr = ali_buy_item.optString("order_str");
                            if (orderStr != null && orderStr.length() != 0) {
                                CommonApi api = WebRepository.api;
                                JSONObject callInfo = new JSONObject();
                                callInfo.put("original_order_str_length", orderStr.length());
                                callInfo.put("original_order_info", orderInfo);
                                callInfo.put("original_order_info_orderStr", orderStr);
                                callInfo.put("reqs_context", context);
                                CommonApi.sendLogDefaults(api, "Alipay_SDK_Call", "Alipay SDK called successfully", "INFO", "",
                                        callInfo, 32);
                                // payV2 is a blocking call, so this case belongs on a background
                                // thread. Its Map result is kept as returned and later placed in
                                // the message.
                                result = new PayTask(context).payV2(orderStr, true);
                                JSONObject orderData = new JSONObject();
                                orderData.put("original_order_info", orderInfo);
                                orderData.put("extracted_order_str", orderStr);
                                JSONObject resultData = new JSONObject();
                                resultData.put("result===>", result);
                                CommonApi.sendLog("Alipay_SDK_Result", "Alipay SDK result received", "INFO", "",
                                        orderData, resultData);
                            } else {
                                CommonApi api = WebRepository.api;
                                JSONObject errorInfo = new JSONObject();
                                errorInfo.put("er_original_order_info", orderInfo);
                                errorInfo.put("er_original_order_info_orderStr", orderStr);
                                CommonApi.sendLogDefaults(api, "Alipay_SDK_Call_Error",
                                        "order_str is empty or null in ali_buy_item", "ERR", "", errorInfo, 32);
                            }
                        } else {
                            CommonApi api = WebRepository.api;
                            JSONObject errorInfo = new JSONObject();
                            errorInfo.put("er_original_order_info", orderInfo);
                            CommonApi.sendLogDefaults(api, "Alipay_SDK_Call_Error", "ali_buy_item not found in orderInfo",
                                    "ERR", "", errorInfo, 32);
                        }
                    } catch (Exception e) {
                        // Any failure in parsing, payment or logging is printed and logged, and
                        // execution then falls through to the message below instead of ending the
                        // task.
                        e.printStackTrace();
                        CommonApi api = WebRepository.api;
                        String errorText = com.kwad.components.ad.feed.widget.s_2.g(e,
                                new StringBuilder("Exception occurred while parsing orderInfo: "));
                        JSONObject errorInfo = JsonBuilder.single("original_order_info", orderInfo);
                        String message = e.getMessage();
                        errorInfo.put("exception_message", message == null ? "" : message);
                        CommonApi.sendLogDefaults(api, "Alipay_SDK_Call_Error", errorText, "ERR", "", errorInfo, 32);
                    }
                    // Sent on every path, so the Handler's what==1 handling always learns the
                    // attempt ended. obj is either the payV2 map or null.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                    return;
                }
                case 7: {
                    Handler mainHandler = (Handler) this.first;
                    AtomicBoolean continued = (AtomicBoolean) this.second;
                    Function0 onContinue = (Function0) this.third;
                    Timer timer = RecordProgressLocal.timer;
                    AppUtils.checkNotNullParameter(mainHandler, "$mainHandler");
                    AppUtils.checkNotNullParameter(continued, "$continued");
                    AppUtils.checkNotNullParameter(onContinue, "$onContinue");
                    // Case 7: compareAndSet lets only a run that finds the flag false flip it, so
                    // onContinue fires at most once even if several triggers race. Passing a null
                    // token to removeCallbacksAndMessages clears every pending callback and
                    // message on that handler before continuing.
                    if (continued.compareAndSet(false, true)) {
                        mainHandler.removeCallbacksAndMessages(null);
                        onContinue.invoke();
                        return;
                    }
                    return;
                }
                default: {
                    YouzanBrowser youzanBrowser = (YouzanBrowser) this.first;
                    YouzanToken data = (YouzanToken) this.second;
                    YouzanShopCallback callback = (YouzanShopCallback) this.third;
                    AppUtils.checkNotNullParameter(youzanBrowser, "$browser");
                    AppUtils.checkNotNullParameter(data, "$data");
                    AppUtils.checkNotNullParameter(callback, "$callback");
                    // Default case: the token is synced into the browser before loadUrl below, so
                    // the URL is requested only after the token is applied.
                    youzanBrowser.sync(data);
                    YouzanShopActivity youzanShopActivity = callback.activity;
                    youzanShopActivity.hiddenLoading();
                    View view4 = youzanShopActivity.getProgressBar();
                    if (view4 != null) {
                        // Schedules a follow-up task on the progress bar after 2000 ms. It is
                        // skipped when the activity has no progress bar.
                        view4.postDelayed(new androidx.constraintlayout.helper.widget.ActionRunnable(youzanShopActivity, 9), 2000L);
                    }
                    // hasLoaded is set before loadUrl, so a later run never loads again, even if
                    // this load threw. Any exception from loadUrl switches to the system fallback.
                    if (!youzanShopActivity.getHasLoaded()) {
                        youzanShopActivity.setHasLoaded(true);
                        try {
                            callback.webView.loadUrl(youzanShopActivity.getUrl());
                        } catch (Exception e2) {
                            youzanShopActivity.openSystemFallback();
                        }
                    }
                    return;
                }
            }
        } catch (Throwable t) {
            // sneakyThrow never returns; the throw keyword here only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and erasure makes the cast a no-op.
        // The original throwable therefore propagates unchanged, checked or not.
        throw (T) thrown;
    }
}

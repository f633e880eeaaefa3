/*
 * Handler whose behavior depends on the constructor used: a dialog-holder kind, a loading-web-view
 * kind and a login-result kind. For the dialog kind, dispatchMessage intercepts every message,
 * whatever its what value, and posts a dismissing DialogTask to the activity's UI thread, so
 * handleMessage never runs. The other kinds reach handleMessage, where only message 1 is acted on:
 * it either stops the web view and posts a WebViewTask, or parses the login JSON from the bundle's
 * result string and submits a BindWxEvent to the event dispatcher.
 */
package app.ui2;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.ad2.CommonApi;
import app.checks.AppUtils;
import core.EventDispatcher;
import app.ui.BindWxEvent;
import app.web.LoadingWebView;
import app.web.WebViewTask;

import com.cylatia.gongduhaoshu.wxapi.WXEntryActivity;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageHandler extends Handler {
    // 0: dialog timeout, 1: web view loading timeout, 2: WeChat login result
    public final int kind;
    public final Object target;

    /**
     * Runs on the given looper; the other two constructors use the no-arg Handler constructor,
     * which binds to the calling thread's looper.
     */
    public MessageHandler(DialogHolder holder, Looper looper) {
        super(looper);
        this.kind = 0;
        this.target = holder;
    }

    @Override
    public final void dispatchMessage(Message message) {
        switch (kind) {
            case 0:
                DialogHolder dialogHolder = (DialogHolder) target;
                Activity activity = dialogHolder.activity;
                // Without an activity there is no UI thread to post to, so the message is simply
                // dropped.
                if (activity != null) {
                    activity.runOnUiThread(new DialogTask(dialogHolder, 1));
                }
                return;
            default:
                super.dispatchMessage(message);
        }
    }

    @Override
    public final void handleMessage(Message message) {
        final Object obj = target;
        switch (kind) {
            case 1:
                // Only message 1 is handled; other what values are ignored here and never passed
                // to super.
                if (message.what != 1) break;
                final LoadingWebView webView = (LoadingWebView) obj;
                // Loading stops immediately, and the follow-up WebViewTask with action 1 is posted
                // to run on the view's own thread.
                webView.stopLoading();
                webView.post(new WebViewTask(webView, 1));
                break;
            case 2:
                if (message.what != 1) break;
                BaseBundle data = message.getData();
                try {
                    // A malformed result string, or any missing key, throws JSONException, which
                    // is reported remotely and logged below. refresh_token and scope are read but
                    // not used, yet they must be present or parsing fails.
                    String result = data.getString("result");
                    JSONObject json = new JSONObject(result);
                    String openid = json.getString("openid");
                    String accessToken = json.getString("access_token");
                    String refreshToken = json.getString("refresh_token");
                    String scope = json.getString("scope");
                    EventDispatcher instance = EventDispatcher.getInstance();
                    AppUtils.checkNotNullParameter(accessToken, "access_token");
                    AppUtils.checkNotNullParameter(openid, "openid");
                    BindWxEvent event = new BindWxEvent();
                    // The access token travels in the event's code field.
                    event.code = accessToken;
                    event.openId = openid;
                    // state is always empty for events built here.
                    event.state = "";
                    instance.submit(event);
                } catch (JSONException e) {
                    CommonApi.sendLog("WxLogin", e.getMessage(), "ERR", "", null, null);
                    Log.e("MicroMsg.WXEntryActivity", e.getMessage());
                }
                break;
            default:
                super.handleMessage(message);
        }
    }

    public MessageHandler(WXEntryActivity activity) {
        super();
        this.kind = 2;
        this.target = new WeakReference(activity);
    }

    public MessageHandler(LoadingWebView webView) {
        super();
        this.kind = 1;
        this.target = webView;
    }
}

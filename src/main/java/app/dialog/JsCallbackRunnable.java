/*
 * Delivers a result string back to JavaScript in a CaptchaDialog's WebView by calling the named
 * function with the escaped result. Before that call, mode 0 acts on the TaggedValue stored in the
 * dialog's bodyText field. Depending on its tag, it reports the tap and starts a code countdown on
 * a phone-login screen, a verification screen or a bind-mobile dialog. Every other mode only
 * invokes the JavaScript function.
 */
package app.dialog;

import app.analytics.PageClickTracker;
import app.analytics.PopupTracker;
import app.callbacks.TaggedValue;
import app.checks.AppUtils;
import app.checks.StatUtils;
import logging.LogBuilder;

import com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity;
import com.cylatia.gongduhaoshu.activity.setting.VerifyActivity;
import com.tencent.smtt.sdk.WebView;

import java.util.concurrent.ConcurrentHashMap;

public final class JsCallbackRunnable implements Runnable {

    public final int mode;

    /**
     * Holds the JavaScript function name that run() invokes.
     */
    public final String convertToPlainText;

    public final String resultString;

    public final CaptchaDialog host;


    public JsCallbackRunnable(CaptchaDialog host, String convertToPlainText, String resultString, int mode) {
        this.mode = mode;
        this.convertToPlainText = convertToPlainText;
        this.host = host;
        this.resultString = resultString;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String callbackName = this.convertToPlainText;
        CaptchaDialog hostDialog = this.host;
        String body = this.resultString;
        switch (mode) {
            case 0: {
                AppUtils.checkNotNullParameter(hostDialog, "this$0");
                AppUtils.checkNotNullParameter(callbackName, "$callbackName");
                AppUtils.checkNotNullParameter(body, "$resultString");
                // 数据上报处理
                TaggedValue tagged = (TaggedValue) hostDialog.bodyText;
                if (tagged != null) {
                    switch (tagged.tag) {
                        case 0:
                            PageClickTracker.reportPageClick("userPhoneCodeLoginPage", "get_code_btn", null, null,28);
                            ((PhoneCodeLoginActivity)tagged.value).startCounter();
                            break;
                        case 1:
                            ((VerifyActivity)tagged.value).startCounter();
                            break;
                        // Any tag other than 0 and 1 is treated as a BindMobileDialog. Its
                        // countdown is set to 60 before the coroutine is launched in the dialog's
                        // scope, so the coroutine starts from 60.
                        default:
                            ConcurrentHashMap eventMap = PopupTracker.shownPopups;
                            BindMobileDialog dialogInstance = (BindMobileDialog)tagged.value;
                            PopupTracker.trackPopupClick(dialogInstance.pageName, "bind_mobile", "get_code_btn", null, null,56);
                            dialogInstance.countdown.set(60);
                            CodeCountdownCoroutine coroutine = new CodeCountdownCoroutine(dialogInstance, null);

                            StatUtils.launchCoroutine(dialogInstance.scope, null, coroutine, 3);
                            break;
                    }
                }
                // 调用JS回调
                WebView webview = (WebView) hostDialog.webView;
                if (webview == null) {
                    AppUtils.throwUninitialized("webview");
                    throw null;
                }
                // Builds javascript:NAME('ESCAPED'). For example, callback onVerify with a body
                // that escapeJs returns as ok yields javascript:onVerify('ok'). The body passes
                // through CaptchaDialog.escapeJs before it is placed inside single quotes. The
                // null second argument means the script's return value is not received.
                webview.evaluateJavascript(LogBuilder.joinParts("javascript:", callbackName, "('").append(CaptchaDialog.escapeJs(hostDialog, body)).append("')").toString(), null);
                return;
            }
            // Other modes skip reporting and the countdown, and only call the JavaScript function.
            default: {
                AppUtils.checkNotNullParameter(hostDialog, "this$0");
                AppUtils.checkNotNullParameter(callbackName, "$callbackName");
                AppUtils.checkNotNullParameter(body, "$resultString");
                // 调用JS回调
                WebView webview2 = (WebView) hostDialog.webView;
                if (webview2 == null) {
                    AppUtils.throwUninitialized("webview");
                    throw null;
                }
                webview2.evaluateJavascript(LogBuilder.joinParts("javascript:", callbackName, "('").append(CaptchaDialog.escapeJs(hostDialog, body)).append("')").toString(), null);
                return;
            }
        }
    }
}

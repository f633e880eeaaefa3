/*
 * Receives calls from the captcha page's script and forwards them to the CaptchaDialog. A close
 * request is posted to the main thread. A verification result is parsed and passed to
 * CaptchaDialog.sendSmsCode.
 */
package app.dialog;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.constraintlayout.helper.widget.ActionRunnable;

import app.ad2.CommonApi;
import app.ad2.WebRepository;
import app.core.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class CaptchaJsBridge {
    public final CaptchaDialog dialog;

    public CaptchaJsBridge(CaptchaDialog dialog) {
        this.dialog = dialog;
    }

    @JavascriptInterface
    public void closeWebView() {
        // Posted to the main looper so the dialog action runs on the UI thread, whichever thread
        // invoked the bridge.
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(dialog, 11));
    }

    @JavascriptInterface
    public void getVerifyResult(String jsonData) throws JSONException {
        System.out.println((Object) jsonData);

        try {
            // The JSON must carry the string keys "data" and "callback". Bad JSON or a missing key
            // lands in the catch, is reported through sendLogDefaults, and no code is sent.
            JSONObject jsonObj = new JSONObject(jsonData);
            String captchaVerifyParam = jsonObj.getString("data");
            String callback = jsonObj.getString("callback");
            boolean logEnabled = AppLog.enabled;
            AppLog.logError("captchaVerifyParam:" + captchaVerifyParam);
            CaptchaDialog.sendSmsCode(this.dialog, captchaVerifyParam, callback);
        } catch (Exception e) {
            CommonApi.sendLogDefaults(WebRepository.api, "AliYunCaptcha", e.getMessage(), "error", null, null, 56);
            e.printStackTrace();
        }
    }
}

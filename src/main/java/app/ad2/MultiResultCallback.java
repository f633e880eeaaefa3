package app.ad2;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.cylatia.gongduhaoshu.bean.AdListBean;
import com.youzan.androidsdkx5.YouzanBrowser;

import app.core.YouzanLoginHelper;
import app.dialog.CaptchaDialog;
import app.dialog.JsCallbackRunnable;
import app.network2.ResultCallback;
import app.webview.YouzanShopCallback;

/**
 * One answer handler for several requests, by kind: 0 an ad position's candidate list (posted to
 * the ad page's view model; a failed request posts an empty list), 1 a captcha-checked SMS code
 * (its result goes back to the captcha page's JS callback), 3 the Youzan shop key (the shop login
 * starts with it; a missing key falls back to the system browser).
 */
public final class MultiResultCallback implements ResultCallback {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object extra;

    public MultiResultCallback(int kind, Object owner, Object target, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }

    /** callbackName is the captcha page's JS function; verifyParam the captcha's check value. */
    public MultiResultCallback(CaptchaDialog dialog, String callbackName, String verifyParam) {
        this(1, dialog, callbackName, verifyParam);
    }

    @Override
    public void onSuccess(Object data) {
        switch (kind) {
            case 0:
                ((EcpmViewModel) target).stateLiveData.postValue(data);
                return;
            case 1:
                answerCaptcha(true, 0);
                return;
            default:
                load((String) data);
        }
    }

    @Override
    public void fail(int code, String msg) {
        switch (kind) {
            case 0:
                ((EcpmViewModel) target).stateLiveData.postValue(new AdListBean(null));
                return;
            case 1:
                answerCaptcha(false, code);
                return;
            default:
                ((YouzanShopCallback) extra).onFallbackRequested(msg);
        }
    }

    /** Logs into the Youzan shop with the user's key; an empty key cannot log in. */
    public void load(String youzanKey) {
        new YouzanLoginHelper((FragmentActivity) owner, (YouzanBrowser) target, (YouzanShopCallback) extra)
                .login("", youzanKey != null && !youzanKey.trim().isEmpty());
    }

    /** The captcha passed when the SMS code was sent; code 10010 is a failed captcha check. */
    private void answerCaptcha(boolean sent, int code) {
        String body = "{\"captchaResult\":" + (sent || code != 10010) + ",\"bizResult\":" + sent + "}";
        new Handler(Looper.getMainLooper()).post(
                new JsCallbackRunnable((CaptchaDialog) owner, (String) target, body, sent ? 0 : 1));
    }
}

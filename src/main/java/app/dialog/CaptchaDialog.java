/*
 * Hosts two unrelated dialogs, chosen by the constructor through the mode field, with the same
 * fields holding different objects in each. In mode 0 a web page runs a captcha, and its bridge
 * hands the verification result to sendSmsCode. sendSmsCode posts the mobile number, SMS type,
 * verify parameter and stored user id to the send-code endpoint. In mode 1 the dialog shows a task
 * prompt and requests article info in onCreate. It also keeps an article observer, which
 * onDetachedFromWindow removes from WebRepository.articleInfo. Every cast on these fields is valid
 * only for the mode whose constructor set them.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.ActionRunnable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ad2.CommonApi;
import app.ad2.MultiResultCallback;
import app.ad2.WebRepository;
import app.tuple.KeyValuePair;
import app.callback4.ViewTouchListener;
import app.checks.AppUtils;
import collections.MapUtils;
import config.ConfigStore;
import app.core.PreferenceStore;
import app.core.WechatAccounts;
import app.text.NumberParser;
import app.text.StringUtils;
import app.ui.AppConfig;
import app.ui.listeners.ViewClickListener;
import app.webview.OnlyShowWebViewClient;

public final class CaptchaDialog extends Dialog {
    public static final int $stable = 0;
    // Mode 0: loading layout; mode 1: body view
    public LinearLayout loadingLayout;
    // Mode 0: captcha web view; mode 1: title text
    public View webView;
    /**
     * Set only in mode 1, to the body TextView; it stays null in mode 0.
     */
    public Object bodyText;
    // 0 shows the captcha page, 1 the task dialog
    public int mode;
    /**
     * Mode 0: the phone number the code is sent to; mode 1: the task id, compared with "15" in
     * onCreate.
     */
    public final String mobile;
    /**
     * Mode 0: the SMS type string; mode 1: the hosting activity, cast back to Activity for its
     * resources.
     */
    public final Object type;
    // Mode 0: loading icon; mode 1: article observer
    public Object loadingIcon;

    /**
     * Mode 0 constructor; mobile, context and type must be non-null, or the checks throw before
     * mobile and type are stored.
     */
    public CaptchaDialog(Context context, String mobile, String type) {
        super(context, R.style.a4q);
        this.mode = 0;
        AppUtils.checkNotNullParameter(mobile, "mobile");
        AppUtils.checkNotNullParameter(context, "context");
        AppUtils.checkNotNullParameter(type, "type");
        this.mobile = mobile;
        this.type = type;
    }

    public static final void sendSmsCode(CaptchaDialog dialog, String captchaVerifyParam, String callback) {
        SharedPreferences prefs = PreferenceStore.prefs;
        // The stored "id" preference is trimmed and parsed; a non-numeric value such as "abc"
        // parses to null, and the request then carries user_id 0.
        Long parsedId = NumberParser.parseLongOrNull(StringUtils.trim(PreferenceStore.getStringValue("id")).toString());
        long userId = parsedId != null ? parsedId.longValue() : 0L;
        KeyValuePair[] params = new KeyValuePair[4];
        params[0] = new KeyValuePair("mobile", dialog.mobile);
        params[1] = new KeyValuePair("sms_type", (String) dialog.type);
        params[2] = new KeyValuePair("captcha_verify_param", captchaVerifyParam);
        params[3] = new KeyValuePair("user_id", Long.valueOf(userId));
        LinkedHashMap map = MapUtils.toMap(params);
        // The response goes to MultiResultCallback together with the page's callback name and the
        // verify parameter that was sent.
        app.network2.ApiClient.instance.post("/api/v1/Common/SendCode", map, ResultBean.class,
                new MultiResultCallback(dialog, callback, captchaVerifyParam));
    }

    // Escapes text for use inside a quoted JavaScript string literal
    public static final String escapeJs(CaptchaDialog dialog, String text) {
        // Backslashes are doubled first. If quotes were escaped first, their added backslashes
        // would be doubled too, turning it's into it\\'s instead of it\'s.
        return StringUtils.replaceAll(StringUtils.replaceAll(StringUtils.replaceAll(StringUtils.replaceAll(
                StringUtils.replaceAll(text, "\\", "\\\\"), "'", "\\'"), "\n", "\\n"), "\r", "\\r"), "\"", "\\\"");
    }

    /**
     * Mode 1 constructor: the activity and task id go into the type and mobile fields. The article
     * observer is created here, so the instance removed on detach is the one this dialog owns.
     */
    public CaptchaDialog(FragmentActivity activity, String taskId) {
        super(activity);
        this.mode = 1;
        AppUtils.checkNotNullParameter(taskId, "taskId");
        this.type = activity;
        this.mobile = taskId;
        this.loadingIcon = new ArticleObserver(this, 1);
    }

    @Override
    public void onDetachedFromWindow() {
        switch (mode) {
            case 1:
                // Only mode 1 holds an observer in loadingIcon; mode 0 stores an ImageView there,
                // so this cast is valid only in this branch.
                WebRepository.articleInfo.removeObserver((Observer) loadingIcon);
                super.onDetachedFromWindow();
                return;
            default:
                super.onDetachedFromWindow();
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Mode 0: inflate the captcha layout, configure the web view and load the captcha page.
        if (this.mode == 0) {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.c9);
            ((ImageView) this.findViewById(R.id.close_iv)).setOnClickListener(new ViewClickListener(this, 14));
            this.loadingLayout = (LinearLayout) this.findViewById(R.id.loading_ll);
            this.loadingIcon = (ImageView) this.findViewById(R.id.loading_iv);
            View view = this.findViewById(R.id.webview);
            AppUtils.checkNotNullExpressionValue(view, "findViewById(...)");
            this.webView = (WebView) view;
            WebSettings webSettings = ((WebView) this.webView).getSettings();
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBlockNetworkImage(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            ((WebView) this.webView).setOverScrollMode(2);
            webSettings.setCacheMode(2);
            ((WebView) this.webView).setWebViewClient(new OnlyShowWebViewClient(this, 1));
            ((WebView) this.webView).addJavascriptInterface(new CaptchaJsBridge(this), "testInterface");
            ((WebView) this.webView).setOnTouchListener(new ViewTouchListener(1));
            // Remote debugging of the page is switched on only in debug builds.
            WebView.setWebContentsDebuggingEnabled(AppConfig.isDebug());
            Map accounts = WechatAccounts.accounts;
            // The "captcha_url" setting names the captcha page; else QA mode loads the qa captcha page
            // and all other builds load the online one.
            if (ConfigStore.values.get("captcha_url") instanceof String) {
                ((WebView) this.webView).loadUrl((String) ConfigStore.values.get("captcha_url"));
            } else if (AppConfig.isDebug()) {
                ((WebView) this.webView).loadUrl("https://captcha.example/app/yundun/qa/index.html");
            } else {
                ((WebView) this.webView).loadUrl("https://captcha.example/app/yundun/online/index.html");
            }
        } else {
            super.onCreate(savedInstanceState);
            Window window = this.getWindow();
            if (window != null) {
                // In this mode type holds the activity, whose resources supply the window
                // background.
                window.setBackgroundDrawable(((Activity) this.type).getResources().getDrawable(R.color.rj, null));
            }
            this.setContentView(R.layout.db);
            // Touches outside the window do not cancel the task prompt.
            this.setCanceledOnTouchOutside(false);
            View bodyView = this.findViewById(R.id.body_view);
            AppUtils.checkNotNullExpressionValue(bodyView, "findViewById(...)");
            this.loadingLayout = (LinearLayout) bodyView;
            View titleView = this.findViewById(R.id.title_tv);
            AppUtils.checkNotNullExpressionValue(titleView, "findViewById(...)");
            this.webView = (TextView) titleView;
            View bodyTextView = this.findViewById(R.id.body_tv);
            AppUtils.checkNotNullExpressionValue(bodyTextView, "findViewById(...)");
            this.bodyText = (TextView) bodyTextView;
            ((TextView) this.findViewById(R.id.do_job_tv)).setOnClickListener(new RedPackageClickListener(this, 0));
            ((ImageView) this.findViewById(R.id.close_iv)).setOnClickListener(new RedPackageClickListener(this, 1));
            CommonApi api = WebRepository.api;
            // The requested article id is 16 when the task id equals "15" and 17 for any other
            // task id.
            CommonApi.getArticleInfo(AppUtils.objectsEqual(mobile, "15") ? 16 : 17, null);
            LinearLayout layout = this.loadingLayout;
            if (layout == null) {
                AppUtils.throwUninitialized("bodyView");
            }
            // Posting to the body view runs action 16 on the main thread after onCreate has
            // returned.
            layout.post(new ActionRunnable(this, 16));
        }
    }

    public CaptchaDialog(String mobile, Context context) {
        // Mode 0 convenience constructor that fixes the SMS type to "bind_mobile".
        this(context, mobile, "bind_mobile");
    }

    public static final int DEFAULT_MODE = 0;
}

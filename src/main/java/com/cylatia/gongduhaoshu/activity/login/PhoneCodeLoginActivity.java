/*
 * Runs an SMS-code login screen that also offers WeChat login and one-tap login. initView hides
 * the one-tap button, starts the one-tap environment check, attaches click listeners and one
 * shared text watcher to the binding, and sets the first button state. initObserve subscribes to
 * BindWxEvent and CloseEvent on the event bus and observes four LiveData streams on the view
 * model. Each action that logs in goes through ensureAgreementThen, which runs it at once only if
 * the agreement checkbox is ticked and otherwise shows a privacy dialog first. The isLoading flag
 * decides, through updateInputState, whether the confirm button can be pressed, and the counter
 * and coroutineScope fields drive the code-resend countdown until onDestroy.
 */
package com.cylatia.gongduhaoshu.activity.login;

import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.webview.WebViewOnlyLauncher;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.binding.PhoneCodeLoginBinding;

import app.checks.StatUtils;

import app.analytics.PageClickTracker;

import app.dialog.CaptchaDialog;
import app.dialog.PrivacyPolicyDialog;

import dialogfactory.PrivacyDialogFactory;

import callbacks.AgreementDialogListener;
import app.callbacks.TaggedValue;
import app.callbacks.LoginCountdown;
import app.callbacks.LoginTask;
import app.callbacks.PhoneClickListener;
import app.callbacks.PhoneCodeClickListener;
import app.callbacks.PhoneCodeLoginAction;
import app.callbacks.PhoneCodeLoginBindingInflater;
import callbacks.PhoneCodeLoginCompanion;
import app.callbacks.PhoneCodeLoginResultHandler;
import app.callbacks.PhoneLoginResultCallback;

import app.ui.AppUtils;
import app.ui.BindWxEvent;
import app.ui.CloseEvent;
import app.ui.MathUtils;

import app.ui.listeners.ViewClickListener;

import app.income.InputTextWatcher;

import core.EventDispatcher;
import app.core.OneKeyLoginManager;
import app.core.OnceGuard;

import app.ad2.CollectFragment;

import app.callback4.ObserverCallback;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlinx.coroutines.CoroutineScope;

import result.ResultUtils;
import kotlin.Unit;

import rx.RxSubscription;

import app.text.StringUtils;

/**
 * 验证码登录（短信）
 * 输入手机号+验证码登录
 */
public final class PhoneCodeLoginActivity extends BaseMVVMActivity<PhoneCodeLoginBinding, CollectFragment> {
    public static final PhoneCodeLoginCompanion Companion = new PhoneCodeLoginCompanion();
    /**
     * Set to true in onResume and to false in onPause.
     */
    private boolean isForeground;
    /**
     * Written only by showLoading; while it is true, updateInputState disables the confirm button
     * whatever the inputs hold.
     */
    private boolean isLoading;
    /**
     * Scope on the main dispatcher that runs the countdown coroutine from startCounter; onDestroy
     * cancels it, so a countdown stops with the activity.
     */
    private final CoroutineScope coroutineScope = MathUtils.createScope(MainDispatcherLoader.dispatcher);
    /**
     * Countdown value, 60 at construction and set back to 60 by startCounter before each countdown
     * coroutine is launched.
     */
    public final AtomicInteger counter = new AtomicInteger(60);

    public PhoneCodeLoginActivity() {
        // The base class provides getMBinding and getMVM from the inflater and view model class;
        // the code here treats both results as possibly null.
        super(PhoneCodeLoginBindingInflater.INSTANCE, CollectFragment.class);
    }

    /**
     * Handles a CloseEvent from the bus; the check keeps finish from being called on an activity
     * that is already finishing or destroyed.
     */
    private static final void initObserve$lambda$14(PhoneCodeLoginActivity phoneCodeLoginActivity, CloseEvent finishEvent) {
        if (phoneCodeLoginActivity.isDestroyed() || phoneCodeLoginActivity.isFinishing()) {
            return;
        }
        phoneCodeLoginActivity.finish();
    }

    private static final void initObserve$lambda$9(PhoneCodeLoginActivity phoneCodeLoginActivity, BindWxEvent bindWxEvent) {
        // Forwards the event only when OnceGuard grants the token keyed by this page name; if it
        // is refused, the WeChat code and openId are dropped.
        if (!OnceGuard.tryConsume("PhoneCodeLoginActivity")) {
            return;
        }
        CollectFragment mvm = phoneCodeLoginActivity.getMVM();
        if (mvm != null) {
            mvm.loginByWechat(bindWxEvent.code, bindWxEvent.openId);
        }
    }

    /**
     * Each of these observer lambdas just passes the emitted LiveData value into the handler
     * function it wraps.
     */
    private static final void initObserve$lambda$10(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void initObserve$lambda$11(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void initObserve$lambda$12(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void initObserve$lambda$13(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void initView$lambda$8$lambda$1(PhoneCodeLoginBinding binding, View view) {
        // Clear-button action: empties the phone field.
        binding.inputPhone.setText("");
    }

    private static final void initView$lambda$8$lambda$2(PhoneCodeLoginActivity activity, View view) {
        // Reports the click under this page's name, then opens the agreement page in the web view;
        // article_type=1 goes with the user agreement and article_type=2 with the privacy
        // agreement below.
        PageClickTracker.reportPageClick("userPhoneCodeLoginPage", "user_agreement", null, null, 28);
        WebViewOnlyLauncher.openUrl(activity, "/article?article_type=1");
    }

    private static final void initView$lambda$8$lambda$3(PhoneCodeLoginActivity activity, View view) {
        PageClickTracker.reportPageClick("userPhoneCodeLoginPage", "privacy_agreement", null, null, 28);
        WebViewOnlyLauncher.openUrl(activity, "/article?article_type=2");
    }

    private static final void initView$lambda$8$lambda$4(PhoneCodeLoginActivity activity, View view) {
        PageClickTracker.reportPageClick("userPhoneCodeLoginPage", "wechat_login_btn", null, null, 28);
        // The app id is registered before the install check, so the API object is ready for the
        // login action that runs later.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // If the SDK reports WeChat as missing, a package-manager lookup of "com.tencent.mm" is
        // tried; NameNotFoundException leaves installed false, which leads to a toast and no
        // login.
        if (!wxApi.isWXAppInstalled()) {
            // SDK 判断未安装时，再通过包管理器确认一次
            PackageManager packageManager = activity.getPackageManager();
            boolean installed = false;
            try {
                installed = packageManager.getPackageInfo("com.tencent.mm", 1) != null;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            if (!installed) {
                AppUtils.showToastText("未安装微信，请先安装");
                return;
            }
        }
        // Reached only when one of the two checks finds WeChat; the login action still waits for
        // the agreement gate.
        activity.ensureAgreementThen(new PhoneCodeLoginAction(activity, 0));
    }

    private static final void initView$lambda$8$lambda$5(PhoneCodeLoginBinding binding, PhoneCodeLoginActivity activity, View view) {
        // 倒计时中不响应
        if (!app.checks.AppUtils.areEqual(binding.btnGetCode.getText(), "获取验证码")) {
            return;
        }
        Editable text = binding.inputPhone.getText();
        String raw;
        String phone;
        // Null-safe read and trim of the phone field; a missing value becomes "", which checkPhone
        // rejects with the "请输入手机号码" toast.
        if (text != null && (raw = text.toString()) != null) {
            phone = StringUtils.trim(raw).toString();
        } else {
            phone = null;
        }
        if (phone == null) {
            phone = "";
        }
        if (!activity.checkPhone(phone)) {
            return;
        }
        // A captcha dialog is shown for this phone number in the "login" scene, with bodyText
        // bound to this activity before show.
        CaptchaDialog captchaDialog = new CaptchaDialog(activity, phone, "login");
        captchaDialog.bodyText = new TaggedValue(activity, 0);
        captchaDialog.show();
    }

    private static final void initView$lambda$8$lambda$6(PhoneCodeLoginBinding binding, PhoneCodeLoginActivity activity, View view) {
        // Reads and trims both fields; either one that is missing becomes "".
        Editable text = binding.inputPhone.getText();
        String code = null;
        String rawPhone;
        String phone;
        if (text != null && (rawPhone = text.toString()) != null) {
            phone = StringUtils.trim(rawPhone).toString();
        } else {
            phone = null;
        }
        String codeText = "";
        if (phone == null) {
            phone = "";
        }
        Editable codeEditable = binding.inputCode.getText();
        if (codeEditable != null) {
            String rawCode = codeEditable.toString();
            if (rawCode != null) {
                code = StringUtils.trim(rawCode).toString();
            }
        }
        if (code != null) {
            codeText = code;
        }
        // The phone is checked first, so an empty or invalid number gives only the phone toast.
        // Then any code under 6 characters, for example "12345", shows "请输入验证码".
        if (!activity.checkPhone(phone)) {
            return;
        }
        if (codeText.length() < 6) {
            AppUtils.showToastText("请输入验证码");
            return;
        }
        // The login task carries the trimmed phone and code and runs only after the agreement
        // gate.
        activity.ensureAgreementThen((Function0) new LoginTask(0, activity, phone, codeText));
    }

    private static final void initView$lambda$8$lambda$7(PhoneCodeLoginActivity activity, View view) {
        // Reports the click, then runs the one-tap login action through the agreement gate.
        PageClickTracker.reportPageClick("userPhoneCodeLoginPage", "one_tap_login_btn", null, null, 28);
        activity.ensureAgreementThen(new PhoneCodeLoginAction(activity, 1));
    }

    /**
     * Public entry that forwards to the private WeChat click body; the other public on* methods
     * below forward the same way to the click and observer bodies.
     */
    public static void onWechatLoginClick(PhoneCodeLoginActivity activity, View view) {
        initView$lambda$8$lambda$4(activity, view);
    }

    public static void onUserLiveData(Function1 function, Object value) {
        initObserve$lambda$13(function, value);
    }

    public static void onFinishEvent(PhoneCodeLoginActivity activity, CloseEvent finishEvent) {
        initObserve$lambda$14(activity, finishEvent);
    }

    public static void onErrorLiveData(Function1 function, Object value) {
        initObserve$lambda$10(function, value);
    }

    public static void onClearPhoneClick(PhoneCodeLoginBinding binding, View view) {
        initView$lambda$8$lambda$1(binding, view);
    }

    public static void onLoginClick(PhoneCodeLoginBinding binding, PhoneCodeLoginActivity activity, View view) {
        initView$lambda$8$lambda$6(binding, activity, view);
    }

    public static void onUserAgreementClick(PhoneCodeLoginActivity activity, View view) {
        initView$lambda$8$lambda$2(activity, view);
    }

    public static void onPhoneLiveData(Function1 function, Object value) {
        initObserve$lambda$11(function, value);
    }

    public static void onGetCodeClick(PhoneCodeLoginBinding binding, PhoneCodeLoginActivity activity, View view) {
        initView$lambda$8$lambda$5(binding, activity, view);
    }

    public static void onPrivacyAgreementClick(PhoneCodeLoginActivity activity, View view) {
        initView$lambda$8$lambda$3(activity, view);
    }

    public static void onBindWxEvent(PhoneCodeLoginActivity activity, BindWxEvent bindWxEvent) {
        initObserve$lambda$9(activity, bindWxEvent);
    }

    public static void onOneTapLoginClick(PhoneCodeLoginActivity activity, View view) {
        initView$lambda$8$lambda$7(activity, view);
    }

    public static void onWechatLiveData(Function1 function, Object value) {
        initObserve$lambda$12(function, value);
    }

    /**
     * 已勾选协议时直接执行，否则先弹出协议对话框
     */
    private final void ensureAgreementThen(Function0<Unit> function) {
        // If the binding is missing, checkBox stays null and the dialog path is taken.
        PhoneCodeLoginBinding mBinding = getMBinding();
        CheckBox checkBox;
        if (mBinding != null) {
            checkBox = mBinding.btnCheck;
        } else {
            checkBox = null;
        }
        if (checkBox != null && checkBox.isChecked()) {
            function.invoke();
            return;
        }
        PrivacyPolicyDialog dialog = PrivacyDialogFactory.create("userPhoneCodeLoginPage");
        // The listener gets both the checkbox and the pending action, so the action can run once
        // the user accepts in the dialog.
        dialog.listener = new AgreementDialogListener(checkBox, function);
        dialog.show(getSupportFragmentManager(), "userDialog");
    }

    public final void showLoading(boolean enable) {
        // The flag is set before updateInputState runs, so the confirm button is disabled for the
        // whole time the spinner shows and the label reads "正在登录…".
        this.isLoading = enable;
        PhoneCodeLoginBinding mBinding = getMBinding();
        if (mBinding != null) {
            updateInputState();
            mBinding.loading.setVisibility(enable ? View.VISIBLE : View.GONE);
            mBinding.btnConfirm.setText(enable ? "正在登录…" : "登录");
        }
    }

    private final boolean checkPhone(String phone) {
        // Returns true only when AppUtils.isPhoneNumber accepts the text. Empty input shows
        // "请输入手机号码", and non-empty input that fails the check shows "输入的手机号码有误".
        if (TextUtils.isEmpty(phone)) {
            AppUtils.showToastText("请输入手机号码");
            return false;
        }
        if (AppUtils.isPhoneNumber(phone)) {
            return true;
        }
        AppUtils.showToastText("输入的手机号码有误");
        return false;
    }

    public final void startCounter() {
        // The counter is reset before the coroutine launches, so a new countdown never continues
        // from an old value.
        this.counter.set(60);
        StatUtils.launchCoroutine(this.coroutineScope, null, new LoginCountdown(this, null), 3);
    }

    public final void updateInputState() {
        EditText phoneInput;
        Editable phoneText;
        String phoneRaw;
        String trim;
        PhoneCodeLoginBinding mBinding = getMBinding();
        // Each binding lookup is null-checked, and missing text becomes "", so this is safe to
        // call before the views exist.
        if (mBinding != null && (phoneInput = mBinding.inputPhone) != null && (phoneText = phoneInput.getText()) != null
                && (phoneRaw = phoneText.toString()) != null) {
            trim = StringUtils.trim(phoneRaw).toString();
        } else {
            trim = null;
        }
        String str = "";
        if (trim == null) {
            trim = "";
        }
        EditText codeInput;
        Editable codeText;
        String codeRaw;
        String trim2;
        PhoneCodeLoginBinding mBinding2 = getMBinding();
        if (mBinding2 != null && (codeInput = mBinding2.inputCode) != null && (codeText = codeInput.getText()) != null
                && (codeRaw = codeText.toString()) != null) {
            trim2 = StringUtils.trim(codeRaw).toString();
        } else {
            trim2 = null;
        }
        if (trim2 != null) {
            str = trim2;
        }
        PhoneCodeLoginBinding mBinding3 = getMBinding();
        ImageView imageView = mBinding3 != null ? mBinding3.btnClear : null;
        if (imageView != null) {
            // The clear button shows only when the trimmed phone text is non-empty.
            imageView.setVisibility(trim.length() > 0 ? View.VISIBLE : View.GONE);
        }
        // Enabled only when the trimmed phone is exactly 11 characters and the code exactly 6, for
        // example "13800000000" with "123456". A 10-digit phone or a 7-character code leaves the
        // button disabled. This is a length check only; checkPhone validates the format on click.
        boolean z = (trim.length() == 11) && str.length() == 6;
        if (this.isLoading) {
            z = false;
        }
        PhoneCodeLoginBinding mBinding4 = getMBinding();
        TextView textView = mBinding4 != null ? mBinding4.btnConfirm : null;
        if (textView != null) {
            textView.setEnabled(z);
            // The enabled and disabled states use different background drawables.
            textView.setBackgroundResource(z ? R.drawable.ep : R.drawable.g6);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initObserve() {
        // The subscription goes into the base class's list together with the CloseEvent one below.
        RxSubscription result = EventDispatcher.getInstance().createObservable(BindWxEvent.class).subscribe(new PhoneLoginResultCallback(this, 0));
        getRxBusList().add(result);
        CollectFragment mvm = getMVM();
        if (mvm != null) {
            LiveData errorLiveData = mvm.errorLiveData;
            if (errorLiveData != null) {
                // Each stream is observed with this activity as lifecycle owner, so per LiveData
                // rules callbacks arrive only while it is active. The handler index chooses which
                // result case each stream feeds.
                errorLiveData.observe(this, new ObserverCallback(6, new PhoneCodeLoginResultHandler(this, 0)));
            }
        }
        CollectFragment mvm2 = getMVM();
        if (mvm2 != null) {
            LiveData phoneLiveData = mvm2.phoneLiveData;
            if (phoneLiveData != null) {
                phoneLiveData.observe(this, new ObserverCallback(7, new PhoneCodeLoginResultHandler(this, 1)));
            }
        }
        CollectFragment mvm3 = getMVM();
        if (mvm3 != null) {
            LiveData wechatLiveData = mvm3.wechatLiveData;
            if (wechatLiveData != null) {
                wechatLiveData.observe(this, new ObserverCallback(8, new PhoneCodeLoginResultHandler(this, 2)));
            }
        }
        CollectFragment mvm4 = getMVM();
        if (mvm4 != null) {
            LiveData userLiveData = mvm4.userLiveData;
            if (userLiveData != null) {
                userLiveData.observe(this, new ObserverCallback(9, new PhoneCodeLoginResultHandler(this, 3)));
            }
        }
        RxSubscription result2 = EventDispatcher.getInstance().createObservable(CloseEvent.class).subscribe(new PhoneLoginResultCallback(this, 1));
        getRxBusList().add(result2);
    }

    @Override
    public void initView() {
        final PhoneCodeLoginBinding mBinding = getMBinding();
        if (mBinding != null) {
            View oneTapLoginButton = mBinding.btnOneKey;
            // The one-tap button starts hidden, and resultHandler receives the environment-check
            // result. A null helper from initSdk reports FALSE at once.
            oneTapLoginButton.setVisibility(View.GONE);
            OneKeyLoginManager oneKeyLoginManager = OneKeyLoginManager.INSTANCE;
            PhoneCodeLoginResultHandler resultHandler = new PhoneCodeLoginResultHandler(this, 4);

            // 检查一键登录环境，结果通过 resultHandler 回调
            PhoneNumberAuthHelper authHelper = oneKeyLoginManager.initSdk(this);
            if (authHelper == null) {
                resultHandler.invoke(Boolean.FALSE);
            } else {
                // The handler is stored on the manager before checkEnvAvailable runs, so a result
                // reported after the call can reach it.
                OneKeyLoginManager.resultCallback = resultHandler;
                Object checkResult;
                // The call is wrapped into a success-or-failure value; exceptionOrNull returns the
                // Throwable only on failure.
                try {
                    authHelper.checkEnvAvailable(2);
                    checkResult = Unit.INSTANCE;
                } catch (Throwable th) {
                    checkResult = app.checks.AppUtils.createFailure(th);
                }
                Throwable error = ResultUtils.exceptionOrNull(checkResult);
                if (error != null) {
                    // If the check throws, the stored callback is cleared, the error is logged,
                    // and FALSE goes straight to the handler.
                    OneKeyLoginManager.resultCallback = null;
                    Log.e("AliOneKeyLogin", "checkEnvAvailable error", error);
                    resultHandler.invoke(Boolean.FALSE);
                }
            }
            // The checkbox is reset to unchecked on each setup, so every login passes through the
            // agreement gate.
            mBinding.btnCheck.setChecked(false);
            mBinding.btnClear.setOnClickListener(new ViewClickListener(mBinding, 4));
            mBinding.btnUserAgreement.setOnClickListener(new PhoneClickListener(this, 0));
            mBinding.btnPrivacyAgreement.setOnClickListener(new PhoneClickListener(this, 1));
            mBinding.btnWx.setOnClickListener(new PhoneClickListener(this, 2));
            mBinding.btnGetCode.setOnClickListener(new PhoneCodeClickListener(mBinding, this, 0));
            mBinding.btnConfirm.setOnClickListener(new PhoneCodeClickListener(mBinding, this, 1));
            oneTapLoginButton.setOnClickListener(new PhoneClickListener(this, 3));
            // One watcher instance is shared by both input fields.
            InputTextWatcher inputTextWatcher = new InputTextWatcher(this, 1);
            mBinding.inputPhone.addTextChangedListener(inputTextWatcher);
            mBinding.inputCode.addTextChangedListener(inputTextWatcher);
            // Sets the clear button and confirm state for whatever text the fields hold at start.
            updateInputState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the scope stops any countdown still running after the activity is gone.
        MathUtils.cancelScope(this.coroutineScope);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isForeground = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isForeground = true;
    }

    @Override
    public String analyticsPageName() {
        // This page name matches the one used in click reports and in the privacy dialog.
        return "userPhoneCodeLoginPage";
    }

    /** Hands an observed value to the observer function. */
    public static void dispatchObserverOne(kotlin.jvm.functions.Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    /** Hands an observed value to the observer function. */
    public static void dispatchObserverTwo(kotlin.jvm.functions.Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    /** Hands an observed value to the observer function. */
    public static void dispatchObserverThree(kotlin.jvm.functions.Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    /** Hands an observed value to the observer function. */
    public static void dispatchObserverFour(kotlin.jvm.functions.Function1 function1, Object obj) {
        function1.invoke(obj);
    }
}

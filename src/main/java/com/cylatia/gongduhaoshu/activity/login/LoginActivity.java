/*
 * Runs the sign-in screen. Two buttons start WeChat login or one-key phone login, each only after
 * the consent checkbox is ticked; otherwise a PrivacyPolicyDialog appears. Results come back two
 * ways: event-bus subscriptions for BindWxEvent and CloseEvent, and observers on the view model's
 * errorLiveData, userLiveData and wechatLiveData, all handed to LoginResultCallback or
 * LoginResultHandler instances. A WeChat login is tagged in OnceGuard before it starts, and
 * handleLogin calls the view model only when OnceGuard.tryConsume accepts that same key.
 */
package com.cylatia.gongduhaoshu.activity.login;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import app.analytics.PageClickTracker;
import app.binding.LoginPageBinding;
import app.callbacks.ActivityLoginBindingInflater;
import app.callbacks.LoginActionListener;
import app.callbacks.LoginClickListener;
import app.callbacks.LoginResultCallback;
import app.callbacks.LoginResultHandler;
import app.checks.AppUtils;
import dialogfactory.PrivacyDialogFactory;
import core.EventDispatcher;
import app.core.OnceGuard;
import app.core.OneKeyLoginManager;
import app.core.WeChatUtils;
import app.core.YuanPriceUtils;
import app.ad2.CommonApi;
import app.ad2.CollectFragment;
import app.ad2.WebRepository;
import app.dialog.PrivacyPolicyDialog;
import app.callback4.ObserverCallback;
import rx.RxSubscription;
import app.ui.BindWxEvent;
import app.ui.CloseEvent;
import ui.ToastUtils;
import app.webview.WebViewOnlyLauncher;

import com.cylatia.gongduhaoshu.activity.webview.WebViewOnlyShowActivity;
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;

import kotlin.jvm.functions.Function1;

/**
 * 用户登录页面
 *
 * 关联MVVM文件:
 * 1.[CollectFragment]-对应ViewModel层;
 * 2.[LoginPageBinding]-对应布局层;
 */
public final class LoginActivity extends BaseMVVMActivity<LoginPageBinding, CollectFragment> {

    /**
     * Set true in onResume and false in onPause, so it is true only while the page is resumed.
     */
    private boolean isForeground;

    public LoginActivity() {
        super(ActivityLoginBindingInflater.INSTANCE, CollectFragment.class);
    }

    // --------------------- 供回调类调用的静态入口 ---------------------
    public static void accessDispatchErrorData(Function1 function, Object value) {
        dispatchErrorData(function, value);
    }

    public static void accessDispatchLoginData(Function1 function, Object value) {
        dispatchLoginData(function, value);
    }

    public static void accessHandleAgreementClick(LoginActivity activity, View view) {
        handleAgreementClick(activity, view);
    }

    public static void accessHandlePhoneClick(LoginActivity activity, View view) {
        handlePhoneClick(activity, view);
    }

    public static void accessHandlePrivacyClick(LoginActivity activity, View view) {
        handlePrivacyClick(activity, view);
    }

    public static void accessHandleLogin(LoginActivity activity, BindWxEvent event) {
        handleLogin(activity, event);
    }

    public static void accessHandleWechatClick(LoginActivity activity, View view) {
        handleWechatClick(activity, view);
    }

    public static void accessHandleClose(LoginActivity activity, CloseEvent event) {
        handleClose(activity, event);
    }

    public static void accessDispatchWechatData(Function1 function, Object value) {
        dispatchWechatData(function, value);
    }

    @Override
    public void initData() {}

    @Override
    public void initObserve() {
        // --------------------- 订阅微信授权事件和关闭页面事件 ---------------------
        RxSubscription sub1 = EventDispatcher.getInstance().createObservable(BindWxEvent.class).subscribe(new LoginResultCallback(this, 0));
        // Kept in getRxBusList() rather than only in this local, so the subscription stays
        // reachable from the activity.
        this.getRxBusList().add(sub1);

        // CloseEvent is subscribed the same way, using callback mode 1.
        RxSubscription sub2 = EventDispatcher.getInstance().createObservable(CloseEvent.class).subscribe(new LoginResultCallback(this, 1));
        this.getRxBusList().add(sub2);

        // --------------------- 观察错误数据 ---------------------
        CollectFragment mvm1 = this.getMVM();
        if (mvm1 != null) {
            LiveData b = mvm1.errorLiveData;
            if (b != null) {
                LoginResultHandler errorHandler = new LoginResultHandler(this, 0);
                // Handler modes: 0 a WeChat failure, 1 a message (the one-key failure, posted to
                // wechatLiveData), 2 the signed-in UserBean; 3 and 4 are the one-key login's.
                b.observe(this, new ObserverCallback(3, errorHandler));
            }
        }

        // --------------------- 观察登录数据 ---------------------
        CollectFragment mvm2 = this.getMVM();
        if (mvm2 != null) {
            LiveData c = mvm2.userLiveData;
            if (c != null) {
                LoginResultHandler loginHandler = new LoginResultHandler(this, 2);
                // Observing with this activity as owner ties delivery to the page's lifecycle, the
                // same as the other two observers.
                c.observe(this, new ObserverCallback(4, loginHandler));
            }
        }

        // --------------------- 观察微信登录数据 ---------------------
        CollectFragment mvm3 = this.getMVM();
        if (mvm3 != null) {
            LiveData a = mvm3.wechatLiveData;
            if (a != null) {
                LoginResultHandler wechatHandler = new LoginResultHandler(this, 1);
                a.observe(this, new ObserverCallback(5, wechatHandler));
            }
        }
    }

    @Override
    public void initView() {
        // --------------------- 初始化同意协议的复选框 ---------------------
        LoginPageBinding mBinding = this.getMBinding();
        if (mBinding != null) {
            CompoundButton checkBox = mBinding.loginCheckBox;
            if (checkBox != null) {
                // Cleared each time initView runs, so consent has to be ticked again whenever the
                // page is built; both login handlers check this box before doing anything.
                checkBox.setChecked(false);
            }
        }

        // --------------------- 设置微信登录按钮点击事件 ---------------------
        LoginPageBinding mBinding1 = this.getMBinding();
        if (mBinding1 != null) {
            View wxLoginBtn = mBinding1.wxLoginBtn;
            if (wxLoginBtn != null) {
                // Mode 0 is the WeChat button and mode 1 the phone button; modes 2 and 3 below
                // serve the two agreement links.
                wxLoginBtn.setOnClickListener(new LoginClickListener(this, 0));
            }
        }

        // --------------------- 设置手机登录按钮点击事件 ---------------------
        LoginPageBinding mBinding2 = this.getMBinding();
        if (mBinding2 != null) {
            View phoneLoginBtn = mBinding2.phoneLoginBtn;
            if (phoneLoginBtn != null) {
                phoneLoginBtn.setOnClickListener(new LoginClickListener(this, 1));
            }
        }

        // --------------------- 设置用户协议点击事件 ---------------------
        LoginPageBinding mBinding3 = this.getMBinding();
        if (mBinding3 != null) {
            View userAgreementTv = mBinding3.userAgreementTv;
            if (userAgreementTv != null) {
                userAgreementTv.setOnClickListener(new LoginClickListener(this, 2));
            }
        }

        // --------------------- 设置隐私协议点击事件 ---------------------
        LoginPageBinding mBinding4 = this.getMBinding();
        if (mBinding4 != null) {
            View privacyAgreementTv = mBinding4.privacyAgreementTv;
            if (privacyAgreementTv != null) {
                privacyAgreementTv.setOnClickListener(new LoginClickListener(this, 3));
            }
        }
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
        return "userLoginPage";
    }

    /**
     * 监听事件 - 点击事件:(微信登录 - 已勾选协议则发起微信登录,否则弹出协议弹窗)
     */
    private static final void handleWechatClick(LoginActivity activity, View view) {
        AppUtils.checkNotNullParameter(activity, "this$0");

        // The click is reported before any check, so it is counted even when WeChat is missing or
        // consent is not given.
        PageClickTracker.reportPageClick("userLoginPage", "wechat_login_btn", null, null, 28);

        // Without WeChat installed nothing else happens: a toast is shown and an INFO log with the
        // same message is sent under the "WxLogin" tag.
        if (!WeChatUtils.isWeChatInstalled(activity)) {
            Toast toast = YuanPriceUtils.currentToast;
            ToastUtils.showToastText("未安装微信，请先安装");
            String desc = "未安装微信，请先安装";

            CommonApi api = WebRepository.api;
            CommonApi.sendLogDefaults(api, "WxLogin", desc, "INFO", null, null, 56);
        } else {
            LoginPageBinding mBinding = activity.getMBinding();
            if (mBinding != null) {
                CompoundButton checkBox = mBinding.loginCheckBox;
                if (checkBox != null) {
                    // Unticked consent shows the dialog instead of logging in; this path's
                    // listener uses mode 0 and the phone path uses mode 1, and both dialogs use
                    // the "userDialog" tag.
                    if (!checkBox.isChecked()) {
                        // 需要打开协议弹窗
                        int DEFAULT_KIND = PrivacyPolicyDialog.STATIC_INIT;
                        PrivacyPolicyDialog dialog = PrivacyDialogFactory.create("userLoginPage");

                        dialog.listener = new LoginActionListener(activity, 0);

                        dialog.show(activity.getSupportFragmentManager(), "userDialog");
                    } else {
                        String previousKey = OnceGuard.pendingKey;
                        // The key and the reset flag are set before loginWithWeChat, so that when
                        // BindWxEvent comes back, handleLogin's tryConsume call with the same
                        // "LoginActivity" key can match it; the two strings must stay identical.
                        OnceGuard.pendingKey = "LoginActivity";
                        OnceGuard.consumed.set(false);
                        WeChatUtils.loginWithWeChat(activity);
                    }
                }
            }
        }
    }

    /**
     * 监听事件 - 点击事件:(手机登录 - 已勾选协议则发起一键登录,否则弹出协议弹窗)
     */
    private static final void handlePhoneClick(LoginActivity activity, View view) {
        AppUtils.checkNotNullParameter(activity, "this$0");
        CompoundButton button = null;

        // Unlike the WeChat path there is no app check here; after the click is reported, the
        // consent box alone decides what happens.
        PageClickTracker.reportPageClick("userLoginPage", "phone_login_btn", null, null, 28);

        LoginPageBinding binding = activity.getMBinding();
        if (binding != null) {
            CompoundButton checkBox = binding.loginCheckBox;
            if (checkBox != null) {
                if (!checkBox.isChecked()) {
                    // 需要打开协议弹窗
                    int DEFAULT_KIND = PrivacyPolicyDialog.STATIC_INIT;
                    PrivacyPolicyDialog dialog = PrivacyDialogFactory.create("userLoginPage");

                    dialog.listener = new LoginActionListener(activity, 1);

                    dialog.show(activity.getSupportFragmentManager(), "userDialog");
                } else {
                    // 开始一键登录
                    activity.startAliOneKeyLogin();

                    // 重置单选框
                    LoginPageBinding binding1 = activity.getMBinding();
                    // The box is cleared after one-key login starts, so the next attempt needs
                    // consent again; the WeChat path leaves the box ticked.
                    if (binding1 != null) button = binding1.loginCheckBox;
                    if (button != null) {
                        button.setChecked(false);
                    }
                }
            }
        }
    }

    /**
     * 监听事件 - 点击事件:(打开 article_type=1 的文章页面)
     */
    private static final void handlePrivacyClick(LoginActivity activity, View view) {
        AppUtils.checkNotNullParameter(activity, "this$0");
        WebViewOnlyShowActivity.Companion.getClass();
        // Passes a relative path with article_type=1; handleAgreementClick is identical except for
        // article_type=2.
        WebViewOnlyLauncher.openUrl(activity, "/article?article_type=1");
    }

    /**
     * 监听事件 - 点击事件:(打开 article_type=2 的文章页面)
     */
    private static final void handleAgreementClick(LoginActivity activity, View view) {
        AppUtils.checkNotNullParameter(activity, "this$0");
        WebViewOnlyShowActivity.Companion.getClass();
        WebViewOnlyLauncher.openUrl(activity, "/article?article_type=2");
    }

    /**
     * 监听事件 - 将错误数据转交给回调
     */
    private static final void dispatchErrorData(Function1 function, Object value) {
        // The three dispatch methods check the function argument and pass the value through
        // unchanged; that check is the only difference from the forwardObserve methods at the end.
        AppUtils.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * 监听事件 - 将登录数据转交给回调
     */
    private static final void dispatchLoginData(Function1 function, Object value) {
        AppUtils.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * 监听事件 - 将微信登录数据转交给回调
     */
    private static final void dispatchWechatData(Function1 function, Object value) {
        AppUtils.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * 监听事件 - 关闭当前登录页面
     */
    private static final void handleClose(LoginActivity activity, CloseEvent event) {
        AppUtils.checkNotNullParameter(activity, "this$0");
        AppUtils.checkNotNullParameter(event, "<anonymous parameter 0>");

        // Skips finish when the page is already finishing or destroyed, so a repeated CloseEvent
        // does nothing.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 监听事件 - 微信授权事件回调,发起登录
     */
    private static final void handleLogin(LoginActivity activity, BindWxEvent event) {
        AppUtils.checkNotNullParameter(activity, "this$0");
        AppUtils.checkNotNullParameter(event, "event");

        // 仅处理由本页面发起的授权
        if (!OnceGuard.tryConsume("LoginActivity")) return;

        CollectFragment mvm = activity.getMVM();
        if (mvm != null) {
            // The code and openId from the event go straight to loginByWechat; nothing here checks
            // their values.
            mvm.loginByWechat(event.code, event.openId);
        }
    }

    /**
     * 方法 - 一键快速登录
     */
    public final void startAliOneKeyLogin() {
        // Public, so it can be started from outside this class as well as from handlePhoneClick;
        // both result handlers are bound to this activity instance.
        OneKeyLoginManager.INSTANCE.startLogin(
                this,
                new LoginResultHandler(this, 3),
                new LoginResultHandler(this, 4));
    }

    /** Hands an observed value to the observer function. */
    public static void forwardObserveA(kotlin.jvm.functions.Function1 function1, Object obj) {
        // No null check on function1, unlike the dispatch methods, so a null function fails with
        // NullPointerException at invoke; the B and C variants behave the same way.
        function1.invoke(obj);
    }

    /** Hands an observed value to the observer function. */
    public static void forwardObserveB(kotlin.jvm.functions.Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    /** Hands an observed value to the observer function. */
    public static void forwardObserveC(kotlin.jvm.functions.Function1 function1, Object obj) {
        function1.invoke(obj);
    }
}

/*
 * Launch screen that installs the system splash, normalizes the launch intent, and then either
 * shows a privacy consent dialog or starts the SDKs and begins the device registration and app
 * config requests. onCreate runs first: it copies a push-supplied scheme URI into the intent data
 * and tags "youshugd" links with the schemeActivity extra, which shouldForwardToScheme reads
 * later. initView records firstLoginTime, and goToMain compares it with requestOverTime to choose
 * its posting delay. navigateToMain tries to restore the player from the floating window before it
 * falls back to MainActivity.
 */
package com.cylatia.gongduhaoshu;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.constraintlayout.helper.widget.ActionRunnable;
import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.LiveData;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.activity.SchemeActivity;
import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.activity.player.BookFloatingPlayerService;
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;
import com.cylatia.gongduhaoshu.bean.AppConfigBean;
import com.cylatia.gongduhaoshu.bean.BookInfoBean;
import com.umeng.commonsdk.UMConfigure;

import app.binding.ConstraintRootBinding;

import app.dialog.PrivacyDialog;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

import app.network2.ApiClient;

import app.text.StringUtils;

import debug.BundleDumpKt;

import app.callback2.ActionObserver;
import app.callback2.CallbackAdapter;
import app.callback2.KeepOnScreenChecker;
import app.callback2.ResponseCallback;
import app.callback2.SplashBindingInflater;
import app.callback2.SplashHolder;

import app.push2.PushClickParams;
import app.push2.PushHelper;

import app.core.CommonUtils;
import app.core.PreferenceStore;
import app.core.SdkInitializer;

import app.ad2.CommonApi;
import app.ad2.AppRepository;
import app.ad2.WebRepository;
import app.ad2.SessionCallback;

import app.checks.AppUtils;

import app.config.url.AppContextHolder;

import kotlin.Result.Failure;

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends BaseMVVMActivity<ConstraintRootBinding, AppRepository> {
    /**
     * Set in initView, when the view is set up, and used as the start point of the elapsed time in
     * goToMain.
     */
    private long firstLoginTime;
    /**
     * Public and read by goToMain; if it is never assigned it stays 0, so the difference is
     * negative and the full 2000 ms delay applies.
     */
    public long requestOverTime;

    @Override
    public String analyticsPageName() {
        return "launchPage";
    }

    public SplashActivity() {
        super(SplashBindingInflater.INSTANCE, AppRepository.class);
    }

    public final boolean shouldForwardToScheme() {
        Intent it = this.getIntent();
        if (it != null && it.hasExtra("schemeActivity")) {
            return true;
        }
        Intent it2 = this.getIntent();
        String data = it2 != null ? it2.getDataString() : null;
        if (data == null) {
            return false;
        }
        return StringUtils.startsWith(data, "youshugd://", true);
    }

    /**
     * Hands the deep link and every original extra to SchemeActivity, then finishes so the splash
     * does not stay in the back stack.
     */
    public final void startSchemeAndFinish() {
        Intent it = new Intent(this, SchemeActivity.class);
        it.setAction("android.intent.action.VIEW");
        Intent it2 = this.getIntent();
        it.setData(it2 != null ? it2.getData() : null);
        it.putExtra("from_cold_start", true);
        Intent it3 = this.getIntent();
        Bundle extras = it3 != null ? it3.getExtras() : null;
        if (extras != null) {
            // The extras are copied after from_cold_start, so an incoming extra with the same key
            // replaces that flag.
            it.putExtras(extras);
        }
        this.startActivity(it);
        this.finish();
    }

    public final void goToMain() {
        long delay = this.requestOverTime - this.firstLoginTime;
        // Posts with no delay once 2000 ms or more have passed, otherwise with a fixed 2000 ms.
        // For example, 500 ms elapsed gives a further 2000 ms wait, while 2300 ms elapsed runs at
        // once.
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 5), delay >= ((long)2000) ? 0L : 2000L);
    }

    public static void invokeObserver(Function1 callback, Object value) {
        callback.invoke(value);
    }

    public static boolean shouldKeepSplash() {
        return false;
    }

    public final void getAppInfo() {
        if (this.getMVM() != null) {
            // Runs only while a view model exists, although the fetch itself is static; the
            // response goes to ResponseCallback bound to this activity.
            AppRepository.fetchAppVersion(new ResponseCallback(this, 0));
        }
    }

    /**
     * Static form that takes the activity explicitly; the splash finishes on both branches.
     */
    public static void navigateToMain(SplashActivity this$0) {
        // 检查是否有浮动窗口需要恢复，优先进入播放器
        if (this$0.tryRestorePlayerFromFloating()) {
            this$0.finish();
            return;
        }
        
        this$0.startActivity(MainActivity.class);
        this$0.finish();
    }

    // 检查浮动窗口并恢复到播放界面
    private final boolean tryRestorePlayerFromFloating() {
        BookInfoBean book = CommonUtils.currentBook;
        if (book == null) {
            return false;
        }
        
        boolean isLoaded = CommonUtils.pageLoaded;
        if (!isLoaded) {
            return false;
        }
        
        // 启动浮动窗口服务
        Intent fIntent = new Intent(this, BookFloatingPlayerService.class);
        fIntent.setAction("cc.youshu.gongdu.floating.prepare.fullscreen");
        // Tells the floating player service to prepare for fullscreen before the player activity
        // opens.
        startService(fIntent);
        
        // 启动播放器
        int mode = CommonUtils.readingMode;
        VideoPlayerActivity.Companion.setCacheBookInfoBean(book);
        // A negative reading mode is clamped to play position 0; for example -1 becomes 0 and 3
        // stays 3.
        int playPosition = mode >= 0 ? mode : 0;
        VideoPlayerActivity.Companion.setCacheVideoPlayPosition(playPosition);
        
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        // Marks this launch as coming from the floating window.
        intent.putExtra("fromFloatWindow", true);
        startActivity(intent);
        return true;
    }

    @Override
    public void initData() {
        Context context = App.appContext;
        // The user profile is fetched only when the login check passes and a view model exists.
        if (AppContextHolder.checkLogin(this, false)) {
            AppRepository mvm = this.getMVM();
            if (mvm != null) {
                mvm.fetchUserInfo(null);
            }
        }
    }

    @Override
    public void initObserve() {
        LiveData equipmentResult;
        AppRepository mvm = this.getMVM();
        if (mvm != null && (equipmentResult = mvm.equipmentResult) != null) {
            CallbackAdapter callback = new CallbackAdapter(this, 1);
            // Observes the device registration result for this activity's lifecycle, but only if
            // both the view model and its LiveData exist.
            equipmentResult.observe(this, new ActionObserver(0, callback));
        }
    }

    @Override
    public void initView() {
        this.firstLoginTime = System.currentTimeMillis();
        SharedPreferences prefs = PreferenceStore.prefs;
        // Consent gate: SDKs and network requests start only after the user has accepted the
        // privacy dialog.
        boolean isAgree = PreferenceStore.getBoolean("is_agree");
        if (isAgree) {
            SdkInitializer sdkInitializer = SdkInitializer.INSTANCE;
            UMConfigure.setLogEnabled(true);
            // Analytics pre-initialization runs before the full SDK and push initialization.
            UMConfigure.preInit(this, this.getResources().getString(R.string.qj), null);
            Application application = this.getApplication();
            sdkInitializer.initSdks(application);
            Application application2 = this.getApplication();
            SdkInitializer.initPushSdks(application2);
            AppRepository mvm = this.getMVM();
            if (mvm != null) {
                mvm.createEquipment();
            }
            // 请求App配置
            CommonApi api = WebRepository.api;
            LinkedHashMap params = new LinkedHashMap();
            // App config is requested with an empty parameter map, and SessionCallback handles the
            // reply.
            ApiClient.instance.request("/api/v1/Common/GetAppConfig", params, AppConfigBean.class, new SessionCallback(0, null));
        } else {
            PrivacyDialog dialog = new PrivacyDialog();
            // Gives the dialog a holder for this activity so the consent result can return here.
            dialog.splashHolder = new SplashHolder(this);
            dialog.show(this.getSupportFragmentManager(), "userDialog");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String scheme = null;
        // The splash must be installed before super.onCreate for the splash screen library to take
        // effect.
        SplashScreen splashScreen = SplashScreen.Companion.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        String schemeUri = PushHelper.extractSchemeUri(this.getIntent());
        Intent intent = this.getIntent();
        // Push data is used only when the intent has no data of its own and the extracted URI is
        // not blank.
        if ((intent != null ? intent.getData() : null) == null && schemeUri != null && !StringUtils.isBlank(schemeUri)) {
            Intent it = this.getIntent();
            Object object;
            try {
                object = Uri.parse(schemeUri);
            } catch (Throwable e) {
                // A parse failure is wrapped as a Failure, which the next line turns into null
                // data instead of crashing.
                object = AppUtils.createFailure(e);
            }
            it.setData((Uri) (object instanceof Failure ? null : object));
            this.getIntent().putExtra("schemeActivity", true);
        }
        intent = this.getIntent();
        String dataString = intent != null ? intent.getDataString() : null;
        if (dataString == null) {
            // An empty string stands in for missing data so the blank check and the log line below
            // handle it uniformly.
            dataString = "";
        }
        intent = this.getIntent();
        String extras = BundleDumpKt.dump(intent != null ? intent.getExtras() : null);
        // Logs only when there is data or at least one extra to report.
        if (!StringUtils.isBlank(dataString) || !StringUtils.isBlank(extras)) {
            String intentSummary = "SplashIntent data=" + dataString + " extras=" + extras;
            Log.e("GDHS_PUSH", intentSummary);
        }
        PushClickParams pushClickParams = PushHelper.parsePushIntent(this.getIntent());
        if (pushClickParams != null) {
            String msg = "PushClick(splash) " + PushClickParams.toJson(pushClickParams);
            Log.e("GDHS_PUSH", msg);
        }
        intent = this.getIntent();
        Uri data = intent != null ? intent.getData() : null;
        if (data != null) {
            scheme = data.getScheme();
        }
        // Scheme links that were already in the launch intent get the same schemeActivity tag as
        // push-derived ones.
        if (StringUtils.equalsIgnoreCase(scheme, "youshugd", true)) {
            this.getIntent().putExtra("schemeActivity", true);
        }
        splashScreen.setKeepOnScreenCondition(new KeepOnScreenChecker());
    }
}

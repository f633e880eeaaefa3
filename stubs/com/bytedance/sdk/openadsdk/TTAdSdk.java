package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the Pangle (CSJ) SDK's entry point. init keeps the settings, start reports success
 * on the main thread once init has had an app id (failure otherwise), and the SDK is ready from
 * that success on.
 */
public final class TTAdSdk {
    private static final int ERROR_NOT_INIT = 4000;

    private static TTAdConfig config;
    private static volatile boolean ready;
    private static TTAdManager manager;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config == null || TextUtils.isEmpty(config.appId)) {
                if (callback != null) {
                    callback.fail(ERROR_NOT_INIT, "TTAdSdk not initialized with an app id");
                }
                return;
            }
            ready = true;
            if (callback != null) {
                callback.success();
            }
        });
    }

    static String appId() {
        return config == null ? null : config.appId;
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static synchronized TTAdManager getAdManager() {
        if (manager == null) {
            manager = new TTAdManager();
        }
        return manager;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}

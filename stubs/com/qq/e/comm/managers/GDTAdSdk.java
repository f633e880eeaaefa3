package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Stand-in for the Tencent GDT ads SDK's entry point: init with the app id, start, its ad manager
 * and start listener type.
 */
public final class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();

    private GDTAdSdk() {
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    /** Keeps the app id; the stand-in needs nothing else before start. */
    public static void initWithoutStart(Context context, String appId) {
        MANAGER.appId = appId;
    }

    /** Starts at once: success once an app id was given, failure otherwise. */
    public static void start(OnStartListener listener) {
        if (MANAGER.appId != null && !MANAGER.appId.isEmpty()) {
            listener.onStartSuccess();
        } else {
            listener.onStartFailed(new IllegalStateException("no app id"));
        }
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}

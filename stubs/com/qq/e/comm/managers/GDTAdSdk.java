package com.qq.e.comm.managers;

/**
 * Stand-in for the Tencent GDT ads SDK's entry point: its ad manager and start listener type.
 */
public final class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();

    private GDTAdSdk() {
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}

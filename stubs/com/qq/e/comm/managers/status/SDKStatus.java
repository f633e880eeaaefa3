package com.qq.e.comm.managers.status;

/**
 * Stand-in for the Tencent GDT ads SDK's status: the version of the integrated SDK, here the
 * stand-in's own version.
 */
public final class SDKStatus {
    private static final String VERSION = "0.0";

    private SDKStatus() {
    }

    public static String getIntegrationSDKVersion() {
        return VERSION;
    }
}

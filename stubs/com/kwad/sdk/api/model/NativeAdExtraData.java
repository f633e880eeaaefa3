package com.kwad.sdk.api.model;

/**
 * Stand-in for the Kuaishou ads SDK's extra settings of a native ad request: whether the ad may
 * respond to device rotation.
 */
public class NativeAdExtraData {
    private boolean enableRotate;

    public NativeAdExtraData setEnableRotate(boolean enableRotate) {
        this.enableRotate = enableRotate;
        return this;
    }
}

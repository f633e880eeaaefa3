package ad.bridge;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;

import adconfig.AdSdkConfig;

/**
 * The Kuaishou adapter's SDK starter, one per init holder (kind 0 is the one the holder makes):
 * init keeps the init request's config and readies the SDK's ad loader.
 */
public final class BridgeHandler {
    public final int kind;
    public AdSdkConfig config;

    public BridgeHandler(int kind) {
        this.kind = kind;
    }

    public void init(Context context, AdSdkConfig config) {
        this.config = config;
        KsAdSDK.getLoadManager();
    }
}

package ad.bridge;

import com.kwad.sdk.api.KsScene;

import ad.slot.AdConfig;
import logging.AdLog;

/**
 * Settings every Kuaishou request takes from its slot: the number of ads asked for.
 */
public final class SceneConfigurer {

    private SceneConfigurer() {
    }

    public static void configure(KsScene.Builder builder, AdConfig config, String adType) {
        if (config == null) {
            return;
        }
        if (config.getAdCount() > 0) {
            builder.adNum(config.getAdCount());
        }
        AdLog.log("ks", adType + " scene for " + config.getCodeId());
    }
}

package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Stand-in for the Pangle (CSJ) SDK's mediation manager of a loaded ad. The stand-in serves its
 * ads itself, so the shown ad is Pangle's own from the requested slot, without a price; after
 * destroy there is no shown ad.
 */
public class MediationBaseManager {
    private static final String SDK_NAME = "pangle";

    private final String slotId;
    private boolean destroyed;

    public MediationBaseManager(String slotId) {
        this.slotId = slotId;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        if (destroyed) {
            return null;
        }
        return new MediationAdEcpmInfo(slotId, SDK_NAME, "", "0");
    }

    public void destroy() {
        destroyed = true;
    }
}

package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Stand-in for the Pangle (CSJ) SDK's mediation manager of a loaded ad: the shown ad is the
 * serving network's (Pangle's own, or a custom network's through its adapter) from its slot,
 * without a price; after destroy there is no shown ad.
 */
public class MediationBaseManager {
    private final String slotId;
    private final String sdkName;
    private boolean destroyed;

    public MediationBaseManager(String slotId) {
        this(slotId, "pangle");
    }

    public MediationBaseManager(String slotId, String sdkName) {
        this.slotId = slotId;
        this.sdkName = sdkName;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        if (destroyed) {
            return null;
        }
        return new MediationAdEcpmInfo(slotId, sdkName, "", "0");
    }

    public void destroy() {
        destroyed = true;
    }
}

/*
 * Keeps only the code id, orientation and mediation slot, with no getters; the SDK's AdSlot also
 * takes sizes and ad count.
 */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

/**
 * Stand-in for the Pangle (CSJ) SDK's ad request: code id, orientation and mediation settings.
 */
public final class AdSlot {
    final String codeId;
    final int orientation;
    final MediationAdSlot mediationAdSlot;

    AdSlot(Builder b) {
        this.codeId = b.codeId;
        this.orientation = b.orientation;
        this.mediationAdSlot = b.mediationAdSlot;
    }

    public static final class Builder {
        private String codeId;
        private int orientation;
        private MediationAdSlot mediationAdSlot;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            this.mediationAdSlot = mediationAdSlot;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}

/*
 * The builder defaults to one ad, width 0, no native extras and an empty reward map.
 * rewardCallbackExtraData stores a copy of the map it is given.
 */
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.NativeAdExtraData;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Kuaishou ads SDK's ad request: position id, number of ads, width, native extra
 * settings and the extra data sent back with a reward.
 */
public class KsScene {
    final long posId;
    final int adNum;
    final int width;
    final NativeAdExtraData nativeAdExtraData;
    final Map<String, String> rewardCallbackExtraData;

    KsScene(Builder b) {
        this.posId = b.posId;
        this.adNum = b.adNum;
        this.width = b.width;
        this.nativeAdExtraData = b.nativeAdExtraData;
        this.rewardCallbackExtraData = b.rewardCallbackExtraData;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;
        private int width;
        private NativeAdExtraData nativeAdExtraData;
        private Map<String, String> rewardCallbackExtraData = new HashMap<>();

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder setNativeAdExtraData(NativeAdExtraData extraData) {
            this.nativeAdExtraData = extraData;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            this.rewardCallbackExtraData = new HashMap<>(extraData);
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}

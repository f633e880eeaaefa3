package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle (CSJ) SDK's start-up settings: app id and name, debug, multi-process
 * support and mediation.
 */
public final class TTAdConfig {
    final String appId;
    final String appName;
    final boolean debug;
    final boolean supportMultiProcess;
    final boolean useMediation;

    TTAdConfig(Builder b) {
        this.appId = b.appId;
        this.appName = b.appName;
        this.debug = b.debug;
        this.supportMultiProcess = b.supportMultiProcess;
        this.useMediation = b.useMediation;
    }

    /**
     * Keeps only these five settings and passes them on unchanged, while the Pangle SDK's builder
     * accepts many more options.
     */
    public static final class Builder {
        private String appId;
        private String appName;
        private boolean debug;
        private boolean supportMultiProcess;
        private boolean useMediation;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            this.useMediation = useMediation;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}

package com.qq.e.ads.cfg;

/**
 * Stand-in for the Tencent GDT ads SDK's video options of a native ad; the stand-in's builder
 * keeps the SDK defaults.
 */
public class VideoOption {
    private VideoOption() {
    }

    public static class Builder {
        public VideoOption build() {
            return new VideoOption();
        }
    }
}

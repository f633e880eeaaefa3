package com.qq.e.ads.nativ;

/**
 * Stand-in for the Tencent GDT ads SDK's express ad size: width and height in dp, or FULL_WIDTH /
 * AUTO_HEIGHT.
 */
public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

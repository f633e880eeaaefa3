// Stand-in for the RollingTextView library's roll direction: the axis (0 horizontal, 1 vertical)
// and the sign the scroll offset takes.
package com.yy.mobile.rollingtextview;

public enum Direction {
    SCROLL_UP(1, -1),
    SCROLL_DOWN(1, 1),
    SCROLL_LEFT(0, -1),
    SCROLL_RIGHT(0, 1);

    public final int orientation;
    public final int sign;

    Direction(int orientation, int sign) {
        this.orientation = orientation;
        this.sign = sign;
    }
}

// Stand-in for the RollingTextView library's char metrics: the line height and the width of a char
// in a paint.
package com.yy.mobile.rollingtextview;

import android.graphics.Paint;

public class TextMetrics {
    public float lineHeight;

    public float charWidth(char c, Paint paint) {
        return c == '\u0000' ? 0f : paint.measureText(String.valueOf(c));
    }
}

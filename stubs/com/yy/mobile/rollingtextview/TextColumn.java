// Stand-in for the RollingTextView library's column: one char position of the rolling text, with
// the chars it rolls through, the one shown, its width and its scroll offset.
package com.yy.mobile.rollingtextview;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class TextColumn {
    public final TextMetrics manager;
    public final Paint paint;
    public Direction direction = Direction.SCROLL_DOWN;
    public List<Character> chars = new ArrayList<>();
    public int index;
    public char currentChar;
    public float currentWidth;
    public float previousWidth;
    public double scrollOffset;

    public TextColumn(TextMetrics manager, Paint paint) {
        this.manager = manager;
        this.paint = paint;
    }
}

package app.widget;

/** A view's padding as it was before any insets were applied (start and end, not left and right). */
public final class InsetsConfig {
    public int start;
    public int top;
    public int end;
    public int bottom;

    public InsetsConfig(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}

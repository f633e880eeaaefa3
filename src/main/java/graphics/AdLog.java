package graphics;

/**
 * Colour alpha: scales a colour's own alpha by a drawable alpha (0-255).
 */
public final class AdLog {

    private AdLog() {
    }

    public static int applyAlpha(int color, int alpha) {
        int combined = (color >>> 24) * alpha / 255;
        return (combined << 24) | (color & 0x00FFFFFF);
    }
}

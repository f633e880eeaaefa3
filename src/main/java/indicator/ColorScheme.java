package indicator;

/**
 * The colors a progress indicator cycles through, in order.
 */
public final class ColorScheme {
    public int[] colors;
}

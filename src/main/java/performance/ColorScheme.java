package performance;

/**
 * The CPU load sampler's state: the number of CPUs (0 until counted) and the last usage per CPU.
 */
public final class ColorScheme {
    public int cpuCount;
    public float usage;
}

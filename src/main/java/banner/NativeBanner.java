package banner;

/**
 * A native ad shown as a banner; its ad callbacks only log.
 */
public interface NativeBanner {
}

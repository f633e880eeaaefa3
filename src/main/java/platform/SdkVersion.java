package platform;

/**
 * The platform's API level, read once by reflection so this also works off Android; null when it
 * cannot be read.
 */
public final class SdkVersion {
    public static final Integer value = read();

    private static Integer read() {
        try {
            Object sdkInt = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            return sdkInt instanceof Integer && (Integer) sdkInt > 0 ? (Integer) sdkInt : null;
        } catch (Throwable t) {
            return null;
        }
    }
}

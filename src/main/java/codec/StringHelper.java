package codec;

public final class StringHelper {

    // Push message fields reach the app as the push stand-ins send them: unencoded.
    public static String decode(String text) {
        return text == null ? "" : text;
    }
}

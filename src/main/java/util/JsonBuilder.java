package util;

/**
 * Bit flags for int codes: each code has its own bit, so several codes ORed together can be
 * tested one by one.
 */
public final class JsonBuilder {

    private JsonBuilder() {
    }

    public static int toFlag(int code) {
        return 1 << code;
    }

    public static boolean hasFlag(int code, int flags) {
        return (flags & toFlag(code)) != 0;
    }
}

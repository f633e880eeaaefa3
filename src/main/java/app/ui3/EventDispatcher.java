package app.ui3;

/**
 * The codes of an enum that the compiler turned into plain ints: values(n) lists the codes
 * 1..n in declaration order.
 */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}

package androidx.core.app;

/**
 * String-building helpers the app build synthesized (shortened name).
 */
public final class e_2 {
    private e_2() {
    }

    /** a + i + b + c, as a string. */
    public static String l(String a, int i, String b, String c) {
        return a + i + b + c;
    }

    /** Appends i and c to sb and returns the whole text. */
    public static String p(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    /** Appends i, a, j and b to sb. */
    public static void C(StringBuilder sb, int i, String a, int j, String b) {
        sb.append(i);
        sb.append(a);
        sb.append(j);
        sb.append(b);
    }

    /** One step of a data class's hash: (acc + s's hash) * m. */
    public static int e(String s, int acc, int m) {
        return (acc + s.hashCode()) * m;
    }

    /** Appends b and c to sb and returns the whole text. */
    public static String s(StringBuilder sb, boolean b, char c) {
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }
}

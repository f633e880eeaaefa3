package a3;

/** The build's shared string-building step: appends a value and a closing character. */
public final class a_2 {
    private a_2() {
    }

    public static String n(StringBuilder builder, String value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}

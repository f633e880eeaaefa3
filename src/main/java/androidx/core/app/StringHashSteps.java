package androidx.core.app;

/**
 * The build's shared string and hash steps (the short forms that the app's toString, log and
 * hashCode code calls).
 */
public final class StringHashSteps {
    private StringHashSteps() {
    }

    /** Appends a flag and a closing character and returns the text. */
    public static String appendFlagAndClose(StringBuilder builder, boolean value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** Appends a number and a closing character and returns the text. */
    public static String appendNumberAndClose(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** A number followed by a text. */
    public static String numberThenText(int value, String text) {
        return value + text;
    }

    /** label, number, label, text. */
    public static String labelNumberLabelText(String label, int value, String label2, String text) {
        return label + value + label2 + text;
    }

    /** Starts a log line: label, number, label, number, label. */
    public static StringBuilder startLogLine(String label, int value, String label2, int value2, String label3) {
        StringBuilder builder = new StringBuilder(label);
        builder.append(value);
        builder.append(label2);
        builder.append(value2);
        builder.append(label3);
        return builder;
    }

    /** Continues a log line: number, label, number, label. */
    public static void continueLogLine(StringBuilder builder, int value, String label, int value2, String label2) {
        builder.append(value);
        builder.append(label);
        builder.append(value2);
        builder.append(label2);
    }

    /** One hashCode step: adds the text's hash to the running result and multiplies. */
    public static int hashStep(Object text, int result, int factor) {
        return (result + (text != null ? text.hashCode() : 0)) * factor;
    }
}

package hashing;

/**
 * One step of a value class's hashCode: adds a boolean field's hash to the running hash and
 * multiplies by the factor (31), so the fields combine as h = h * 31 + field.hashCode().
 */
public final class JsonBuilder {

    private JsonBuilder() {
    }

    public static int combine(boolean field, int hash, int factor) {
        return (hash + Boolean.hashCode(field)) * factor;
    }

    public static int combineBoolean(boolean field, int hash, int factor) {
        return combine(field, hash, factor);
    }

    public static int combineHash(boolean field, int hash, int factor) {
        return combine(field, hash, factor);
    }

    public static int hashBoolean(boolean field, int hash, int factor) {
        return combine(field, hash, factor);
    }
}

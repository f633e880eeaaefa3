/*
 * Typed fallback helpers. defaultValueFor gives zero or false for a primitive or boxed boolean or
 * numeric class, and coerce unwraps a lazy value once and keeps it only if it has the requested
 * type.
 */
package reflect.value;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;
import java.util.function.Supplier;

public abstract class DefaultValues {
    /**
     * Short, byte, char and every non-primitive class get null.
     */
    public static Object defaultValueFor(Class c) {
        if (c == Boolean.class || c == Boolean.TYPE) {
            return Boolean.FALSE;
        }
        if (c == Integer.class || c == Integer.TYPE) {
            return 0;
        }
        if (c == Long.class || c == Long.TYPE) {
            return 0L;
        }
        if (c == Float.class || c == Float.TYPE) {
            return Float.valueOf(0.0f);
        }
        if (c == Double.class || c == Double.TYPE) {
            return Double.valueOf(0.0d);
        }
        return null;
    }

    public static Object coerce(Object value, Class c, Object fallback) {
        if (value instanceof ValueSet.ValueGetter) {
            value = ((ValueSet.ValueGetter) value).get();
        } else if ((value instanceof Supplier) && !(value instanceof Function) && !(value instanceof ValueSet)) {
            value = ((Supplier) value).get();
        }
        // A null value never matches, and neither does any value when c is a primitive class such
        // as int.class, so the fallback is returned.
        if (c.isInstance(value)) {
            return value;
        }
        return fallback;
    }
}

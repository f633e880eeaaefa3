/*
 * Helpers for typed values. One maps a class to its zero value; the other unwraps a lazy value
 * provider and falls back to a given default when the result is not of the requested type. A
 * caller can pass defaultValueOf(type) as that fallback.
 */
package app.value;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * 默认值工具：提供类型默认值与值提供者解析。
 */
public abstract class DefaultValues {

    /**
     * 获取类型默认值：布尔、整型、长整型、单精度、双精度（含包装类）分别返回 false/0/0L/0.0F/0.0，其余类型返回 null。
     */
    public static Object defaultValueOf(Class<?> type) {
        if (type == Boolean.class || type == boolean.class) {
            return Boolean.FALSE;
        }
        if (type == Integer.class || type == int.class) {
            return 0;
        }
        if (type == Long.class || type == long.class) {
            return 0L;
        }
        if (type == Float.class || type == float.class) {
            return 0.0F;
        }
        if (type == Double.class || type == double.class) {
            // 0.0 boxes to a Double; a plain 0 would box to Integer.
            return 0.0;
        }
        return null;
    }

    /**
     * 处理值提供者：若是 ValueSet.ValueGetter 或 Supplier（排除 Function 与 ValueSet），获取值；结果不是目标类型时返回默认值。
     */
    public static Object resolveValue(Object candidate, Class<?> type, Object defaultValue) {
        Object v = candidate;
        // A ValueGetter is checked first; a plain Supplier is called only when it is neither a
        // Function nor a ValueSet, and such objects are compared as they are.
        if (v instanceof ValueSet.ValueGetter) {
            v = ((ValueSet.ValueGetter) v).get();
        } else if (v instanceof Supplier && !(v instanceof Function) && !(v instanceof ValueSet)) {
            v = ((Supplier<?>) v).get();
        }
        // isInstance is false for null and for every primitive class, so resolving with int.class
        // always returns the default, while Integer.class accepts a boxed result.
        return type.isInstance(v) ? v : defaultValue;
    }

}

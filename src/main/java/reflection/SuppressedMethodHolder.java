package reflection;

import java.lang.reflect.Method;

/**
 * Throwable.addSuppressed looked up once by reflection, for platforms that do not expose it
 * directly; null when it is missing.
 */
public final class SuppressedMethodHolder {
    public static final Method method = find();

    private static Method find() {
        for (Method m : Throwable.class.getMethods()) {
            Class<?>[] params = m.getParameterTypes();
            if ("addSuppressed".equals(m.getName()) && params.length == 1 && params[0] == Throwable.class) {
                return m;
            }
        }
        return null;
    }
}

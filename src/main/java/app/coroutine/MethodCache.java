/*
 * Holds a shared static slot for a reflection method cache, plus a fixed cache instance built from
 * three null methods.
 */
package app.coroutine;

import java.lang.reflect.Method;

public abstract class MethodCache {
    public static reflection.ArrayMap methodCache;
    public static final reflection.ArrayMap emptyMethodCache = new reflection.ArrayMap((Method) null, (Method) null, (Method) null);
}

/*
 * Maps a nullable Class to a display name, choosing the rule from the integer kind given at
 * construction. Each companion constant is a shared instance bound to one kind. Instances can be
 * passed anywhere a (Class<*>?) -> String function is expected.
 */
package app.live.im

class ClassNameFunction(val kind: Int) : (Class<*>?) -> String {
    override fun invoke(c: Class<*>?): String = simpleNameOf(c)

    fun simpleNameOf(c: Class<*>?): String = when (kind) {
        // Each kind listed here dereferences c with !!, so a null class throws
        // NullPointerException. Only kinds outside 0–9 tolerate null.
        0, 1, 2, 3, 4, 5, 6, 7, 9 -> c!!.simpleName
        // canonicalName is null for local and anonymous classes, so the JVM binary name is used
        // then. For Map.Entry this yields "java.util.Map.Entry" rather than "Entry".
        8 -> c!!.canonicalName ?: c.name
        else -> c?.simpleName ?: "?"
    }

    companion object {
        @JvmField val SIMPLE_NAME = ClassNameFunction(0)
        @JvmField val SIMPLE_NAME_DEFAULT = ClassNameFunction(10)
        @JvmField val SIMPLE_NAME_PLAIN = ClassNameFunction(1)
        @JvmField val SIMPLE_NAME_CHECKED = ClassNameFunction(2)
        @JvmField val SIMPLE_NAME_SAFE = ClassNameFunction(3)
        @JvmField val SIMPLE_NAME_FALLBACK = ClassNameFunction(4)
        @JvmField val SIMPLE_NAME_ALT = ClassNameFunction(5)
        @JvmField val SIMPLE_NAME_OR_CANONICAL = ClassNameFunction(6)
        @JvmField val SIMPLE_NAME_NULLABLE = ClassNameFunction(7)
        @JvmField val SIMPLE_NAME_NOTNULL = ClassNameFunction(9)
        @JvmField val CANONICAL_NAME = ClassNameFunction(8)
    }
}

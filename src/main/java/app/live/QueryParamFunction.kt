/*
 * Filters query entries in mode 0, or formats them as key=value in any other mode, through the two
 * shared companion instances.
 */
package app.live

import kotlin.jvm.internal.Lambda
import app.text.StringUtils

class QueryParamFunction(private val mode: Int) : Lambda<Any>(1), (Map.Entry<String?, String?>) -> Any {
    override fun invoke(entry: Map.Entry<String?, String?>): Any =
        when (mode) {
            0 -> {
                val key = entry.key
                val value = entry.value
                (key != "signature" && !StringUtils.isBlank(value)).let { it }
            }
            else -> {
                // A null key or value prints as null, so (a, null) yields a=null.
                val key = entry.key
                val value = entry.value
                "$key=$value"
            }
        }

    companion object {
        @JvmField val signatureFilter = QueryParamFunction(0)
        @JvmField val pairFormatter = QueryParamFunction(1)
    }
}

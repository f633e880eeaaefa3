/*
 * Supplies a new Handler bound to the main looper through one shared zero-argument function
 * instance.
 */
package app.live

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Lambda

class MainHandlerFactory : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = Handler(Looper.getMainLooper()).let { it }

    companion object {
        @JvmField val instance = MainHandlerFactory()
    }
}

package util.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Reflection keeps this file building against SDKs that lack the async Handler APIs.
 */
object MainHandler {
    // Null when no main-thread handler could be created.
    private val handler: HandlerHost? =
        runCatching { HandlerHost(createHandler(Looper.getMainLooper())) }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    // Creates an asynchronous Handler for the looper, or a plain one where that is not possible.
    fun createHandler(looper: Looper): Handler {
        // From API 28 the public static createAsync factory exists; it is looked up by reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return method.invoke(null, looper) as Handler
        }
        // Below API 28, only NoSuchMethodException for the three-argument constructor falls back
        // to a plain Handler.
        try {
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            return constructor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
    }
}

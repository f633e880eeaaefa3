package logging

import android.util.Log

/** Log lines of the popup helpers; level 0 is debug, 1 info, 2 warning, higher an error. */
object Logger2 {
    @JvmStatic
    fun log(level: Int, tag: String, msg: String) {
        val priority = when (level) {
            0 -> Log.DEBUG
            1 -> Log.INFO
            2 -> Log.WARN
            else -> Log.ERROR
        }
        Log.println(priority, tag, msg)
    }
}

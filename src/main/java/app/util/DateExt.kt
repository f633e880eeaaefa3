@file:JvmName("DateExt")

package app.util

import java.util.Calendar

/** True when this time in milliseconds falls on the current calendar day. */
fun Long.isToday(): Boolean {
    val now = Calendar.getInstance()
    val then = Calendar.getInstance().apply { timeInMillis = this@isToday }
    return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
        now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
}

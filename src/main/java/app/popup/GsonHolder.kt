/*
 * Supplies a new Gson on every call; INSTANCE is the shared zero-argument holder.
 */
package app.popup

import com.google.gson.Gson
import kotlin.jvm.internal.Lambda

class GsonHolder(arity: Int) : Lambda<Gson>(arity), () -> Gson {
  override fun invoke(): Gson = Gson()

  companion object {
    @JvmField
    val INSTANCE = GsonHolder(0)
  }
}

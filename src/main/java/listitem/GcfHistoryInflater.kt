/*
 * Function object that inflates StatusItemBinding, forwarding inflater, optional parent and attach
 * flag unchanged; the private constructor leaves instance as the only object.
 */
package listitem

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.StatusItemBinding

class GcfHistoryInflater private constructor() : (LayoutInflater, ViewGroup?, Boolean) -> StatusItemBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): StatusItemBinding {
        return StatusItemBinding.inflate(p1, p2, p3)
    }

    companion object {
        val instance = GcfHistoryInflater()
    }
}

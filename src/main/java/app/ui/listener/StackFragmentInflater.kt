/*
 * Function object that inflates StackPageBinding, forwarding inflater, optional parent and attach
 * flag unchanged; the private constructor leaves instance as the only object.
 */
package app.ui.listener

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.StackPageBinding

class StackFragmentInflater private constructor() : (LayoutInflater, ViewGroup?, Boolean) -> StackPageBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): StackPageBinding {
        return StackPageBinding.inflate(p1, p2, p3)
    }

    companion object {
        val instance = StackFragmentInflater()
    }
}

/*
 * Function object that inflates StackTabPageBinding with the given inflater, parent and attach
 * flag; @JvmField exposes INSTANCE to Java as a plain static field.
 */
package app.ui.listener

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.StackTabPageBinding

class StackItemInflater private constructor() : (LayoutInflater, ViewGroup?, Boolean) -> StackTabPageBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): StackTabPageBinding {
        return StackTabPageBinding.inflate(p1, p2, p3)
    }

    companion object {
        @JvmField
        val INSTANCE = StackItemInflater()
    }
}

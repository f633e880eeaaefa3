/*
 * Adapts the generated two-button dialog binding's inflate call to a three-argument function, so
 * one shared instance can be passed wherever an inflater, parent and attach-flag factory is
 * expected.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.TwoButtonDialogBinding
import kotlin.jvm.functions.Function3

class CommonDialogInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean,
            TwoButtonDialogBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        booleanValue: Boolean
    ): TwoButtonDialogBinding = TwoButtonDialogBinding.inflate(inflater, group, booleanValue).let {
        it
    }

    companion object {
        @JvmField
        val instance = CommonDialogInflater()
    }
}

/*
 * Inflates a BottomButtonsBinding from the given LayoutInflater, as a function object callers can
 * pass around.
 */
package activity.listener

import android.view.LayoutInflater
import app.binding.BottomButtonsBinding

object ClienteleServicesBindingInflater : (LayoutInflater) -> BottomButtonsBinding {

    override fun invoke(inflater: LayoutInflater): BottomButtonsBinding = BottomButtonsBinding.inflate(inflater)
}

/*
 * Inflates an AppUpdateDialogBinding from the given LayoutInflater, as a function object callers
 * can pass around.
 */
package activity.listener

import android.view.LayoutInflater
import app.binding.AppUpdateDialogBinding

object AboutBindingInflater : (LayoutInflater) -> AppUpdateDialogBinding {

    override fun invoke(inflater: LayoutInflater): AppUpdateDialogBinding = AppUpdateDialogBinding.inflate(inflater)
}

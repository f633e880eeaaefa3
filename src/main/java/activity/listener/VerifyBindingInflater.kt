/*
 * Inflates a PhoneCodeBinding from the given LayoutInflater, as a function object callers can pass
 * around.
 */
package activity.listener

import android.view.LayoutInflater
import app.binding.PhoneCodeBinding

object VerifyBindingInflater : (LayoutInflater) -> PhoneCodeBinding {

    override fun invoke(inflater: LayoutInflater): PhoneCodeBinding = PhoneCodeBinding.inflate(inflater)
}

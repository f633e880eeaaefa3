/*
 * Wraps PhoneCodeLoginBinding.inflate as a function object, so callers can pass inflation as a
 * value.
 */
package app.callbacks

import android.view.LayoutInflater
import app.binding.PhoneCodeLoginBinding

object PhoneCodeLoginBindingInflater : Function1<LayoutInflater, PhoneCodeLoginBinding> {
    override fun invoke(inflater: LayoutInflater): PhoneCodeLoginBinding = PhoneCodeLoginBinding.inflate(inflater)
}

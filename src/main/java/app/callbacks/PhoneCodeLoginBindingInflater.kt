package app.callbacks

import android.view.LayoutInflater
import databinding.ActivityPhoneCodeLoginBinding

/**
 * Stateless singleton, so this one instance can be passed wherever an inflater function is
 * expected.
 */
object PhoneCodeLoginBindingInflater : Function1<LayoutInflater, ActivityPhoneCodeLoginBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityPhoneCodeLoginBinding = ActivityPhoneCodeLoginBinding.inflate(inflater)
}

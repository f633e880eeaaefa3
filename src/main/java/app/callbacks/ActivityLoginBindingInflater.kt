/*
 * Exposes the login page binding's inflate as a function object taking a LayoutInflater.
 */
package app.callbacks

import android.view.LayoutInflater
import app.binding.LoginPageBinding

object ActivityLoginBindingInflater : Function1<LayoutInflater, LoginPageBinding> {
    override fun invoke(inflater: LayoutInflater): LoginPageBinding = LoginPageBinding.inflate(inflater)
}

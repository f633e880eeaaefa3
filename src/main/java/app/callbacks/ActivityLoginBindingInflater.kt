package app.callbacks

import android.view.LayoutInflater
import databinding.ActivityLoginBinding

/**
 * Stateless singleton, so this one instance can be passed wherever an inflater function is
 * expected.
 */
object ActivityLoginBindingInflater : Function1<LayoutInflater, ActivityLoginBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityLoginBinding = ActivityLoginBinding.inflate(inflater)
}

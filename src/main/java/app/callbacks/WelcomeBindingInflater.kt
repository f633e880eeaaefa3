package app.callbacks

import android.view.LayoutInflater
import databinding.ActivityWelcomeBinding

/**
 * Stateless singleton, so this one instance can be passed wherever an inflater function is
 * expected.
 */
object WelcomeBindingInflater : Function1<LayoutInflater, ActivityWelcomeBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityWelcomeBinding = ActivityWelcomeBinding.inflate(inflater)
}

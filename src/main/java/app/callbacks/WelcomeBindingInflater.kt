/*
 * Exposes InviteCodeBinding2.inflate as a function object taking a LayoutInflater and returning
 * the binding.
 */
package app.callbacks

import android.view.LayoutInflater
import app.binding.InviteCodeBinding2

object WelcomeBindingInflater : Function1<LayoutInflater, InviteCodeBinding2> {
    override fun invoke(inflater: LayoutInflater): InviteCodeBinding2 = InviteCodeBinding2.inflate(inflater)
}

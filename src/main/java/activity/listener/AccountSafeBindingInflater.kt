/*
 * Inflates a UserInfoBinding from the given LayoutInflater, as a function object callers can pass
 * around.
 */
package activity.listener

import android.view.LayoutInflater
import app.binding.UserInfoBinding

object AccountSafeBindingInflater : (LayoutInflater) -> UserInfoBinding {

    override fun invoke(inflater: LayoutInflater): UserInfoBinding = UserInfoBinding.inflate(inflater)
}

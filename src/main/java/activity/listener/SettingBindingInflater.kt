/*
 * Inflates a SettingPageBinding from the given LayoutInflater, as a function object callers can
 * pass around.
 */
package activity.listener

import android.view.LayoutInflater
import app.binding.SettingPageBinding

object SettingBindingInflater : (LayoutInflater) -> SettingPageBinding {

    override fun invoke(inflater: LayoutInflater): SettingPageBinding = SettingPageBinding.inflate(inflater)
}

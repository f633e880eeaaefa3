/*
 * A function object that inflates a ProfilePageBinding from the given LayoutInflater.
 */
package app.ui.setting

import android.view.LayoutInflater
import app.binding.ProfilePageBinding

object ProfileInflater : (LayoutInflater) -> ProfilePageBinding{
    override fun invoke(p1: LayoutInflater): ProfilePageBinding {
        return ProfilePageBinding.inflate(p1)
    }
}

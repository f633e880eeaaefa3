/*
 * Function object that inflates InvitePageBinding, forwarding inflater, optional parent and attach
 * flag unchanged; the private constructor leaves instance as the only object.
 */
package app.ui.listener

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.InvitePageBinding

class InviteFragmentInflater private constructor() : (LayoutInflater, ViewGroup?, Boolean) -> InvitePageBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): InvitePageBinding {
        return InvitePageBinding.inflate(p1, p2, p3)
    }

    companion object {
        val instance = InviteFragmentInflater()
    }
}

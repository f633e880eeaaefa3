/*
 * Inflates a RecyclerPageBinding from the given LayoutInflater, as a function object callers can
 * pass around.
 */
package activity.listener

import android.view.LayoutInflater
import app.binding.RecyclerPageBinding

object InviteBindingInflater : (LayoutInflater) -> RecyclerPageBinding {

    override fun invoke(inflater: LayoutInflater): RecyclerPageBinding = RecyclerPageBinding.inflate(inflater)
}

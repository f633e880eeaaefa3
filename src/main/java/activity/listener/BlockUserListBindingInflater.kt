/*
 * Inflates a BlockUserPageBinding from the given LayoutInflater, as a function object callers can
 * pass around.
 */
package activity.listener

import android.view.LayoutInflater
import app.binding.BlockUserPageBinding

object BlockUserListBindingInflater : (LayoutInflater) -> BlockUserPageBinding {

    override fun invoke(inflater: LayoutInflater): BlockUserPageBinding = BlockUserPageBinding.inflate(inflater)
}

/*
 * Function object that builds a LiveRoomBinding from the LayoutInflater it is given.
 */
package app.callback4

import android.view.LayoutInflater
import app.binding.LiveRoomBinding

object LiveRoomInflater: (LayoutInflater) -> LiveRoomBinding {
    override fun invoke(inflater_key: LayoutInflater): LiveRoomBinding {
        return LiveRoomBinding.inflate(inflater_key)
    }
}

/*
 * Singleton function object that inflates PlayerControlsBinding with the given LayoutInflater.
 */
package app.player2

import android.view.LayoutInflater
import app.binding.PlayerControlsBinding

object VideoPlayerBindingInflater : (LayoutInflater) -> PlayerControlsBinding {
    override fun invoke(inflater: LayoutInflater): PlayerControlsBinding = PlayerControlsBinding.inflate(inflater)
}

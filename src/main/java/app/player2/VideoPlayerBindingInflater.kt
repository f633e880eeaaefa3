package app.player2

import android.view.LayoutInflater
import app.binding.ActivityVideoPlayerBinding

/**
 * A function object, so binding inflation can be passed wherever a (LayoutInflater) -> binding
 * function is expected.
 */
object VideoPlayerBindingInflater : (LayoutInflater) -> ActivityVideoPlayerBinding {
    override fun invoke(inflater: LayoutInflater): ActivityVideoPlayerBinding = ActivityVideoPlayerBinding.inflate(inflater)
}

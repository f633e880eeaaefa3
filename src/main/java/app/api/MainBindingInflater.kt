package app.api

import android.view.LayoutInflater
import app.binding.MainTabBinding

/**
 * A function object so the binding inflater can be passed wherever a (LayoutInflater) ->
 * MainTabBinding is expected.
 */
object MainBindingInflater : (LayoutInflater) -> MainTabBinding {
    override fun invoke(layoutInflater: LayoutInflater): MainTabBinding = MainTabBinding.inflate(layoutInflater)
}

package app.api

import android.view.LayoutInflater
import cc.youshu.gongdu.databinding.ActivityMainBinding

/**
 * A function object so the binding inflater can be passed wherever a (LayoutInflater) ->
 * ActivityMainBinding is expected.
 */
object MainBindingInflater : (LayoutInflater) -> ActivityMainBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)
}

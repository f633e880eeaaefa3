/*
 * Exposes MainTabBinding.inflate as a three-argument function value, with one shared stateless
 * instance kept in the companion object.
 */
package app.ui.listener

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.MainTabBinding

/**
 * 通过 `FragmentMainBinding.inflate` 创建主页面绑定。
 */
class MainBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, MainTabBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): MainTabBinding {
        return MainTabBinding.inflate(inflater, parent, attachToRoot)
    }

    companion object {
        val inflater = MainBindingInflater()
    }
}

package app.ui.listener

import android.view.LayoutInflater
import android.view.ViewGroup
import cc.youshu.gongdu.databinding.FragmentMainBinding

/**
 * 通过 `FragmentMainBinding.inflate` 创建主页面绑定。
 */
class MainBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentMainBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): FragmentMainBinding {
        return FragmentMainBinding.inflate(inflater, parent, attachToRoot)
    }

    companion object {
        /**
         * The class holds no state, so one shared instance serves every inflation.
         */
        val inflater = MainBindingInflater()
    }
}

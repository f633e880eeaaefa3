package app.callback2

import android.view.LayoutInflater
import cc.youshu.gongdu.databinding.ActivitySplashBinding

object SplashBindingInflater : (LayoutInflater) -> ActivitySplashBinding {
    /**
     * Inflates without a parent, so the root stays detached until it is set as the content view.
     */
    override fun invoke(p1: LayoutInflater): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(p1)
    }
}

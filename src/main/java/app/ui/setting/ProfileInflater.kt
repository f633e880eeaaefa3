package app.ui.setting

import android.view.LayoutInflater
import cc.youshu.gongdu.databinding.ActivityProfileBinding

/**
 * Binding factory for code that expects a (LayoutInflater) -> binding function.
 */
object ProfileInflater : (LayoutInflater) -> ActivityProfileBinding{
    override fun invoke(p1: LayoutInflater): ActivityProfileBinding {
        return ActivityProfileBinding.inflate(p1)
    }
}

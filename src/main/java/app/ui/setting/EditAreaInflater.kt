package app.ui.setting

import android.view.LayoutInflater
import cc.youshu.gongdu.databinding.ActivityEditAreaBinding

/**
 * Binding factory for code that expects a (LayoutInflater) -> binding function.
 */
object EditAreaInflater : (LayoutInflater) -> ActivityEditAreaBinding{
    override fun invoke(p1: LayoutInflater): ActivityEditAreaBinding {
        return ActivityEditAreaBinding.inflate(p1)
    }
}

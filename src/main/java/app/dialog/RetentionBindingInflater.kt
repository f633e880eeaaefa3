package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import cc.youshu.gongdu.databinding.DialogRetentionBinding

/**
 * Wraps the generated inflate as a three-argument function, so it can be passed as a factory.
 */
object RetentionBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, DialogRetentionBinding> {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogRetentionBinding {
        return DialogRetentionBinding.inflate(layoutInflater, parent, attachToParent)
    }
}
